package kotlinx.android.synthetic.main.fragment_select_shop

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import ru.cynetro.igooods.R

// The views of R.layout.fragment_select_shop, as the Kotlin Android Extensions plugin exposed them.
// They are looked up in the fragment's view, so they can be read only while that view exists.

val Fragment.abTestBackgroundView: LinearLayout
    get() = requireView().findViewById(R.id.abTestBackgroundView)

val Fragment.addressView: TextView
    get() = requireView().findViewById(R.id.addressView)

val Fragment.changeAddressView: TextView
    get() = requireView().findViewById(R.id.changeAddressView)

val Fragment.shopsDivider: View
    get() = requireView().findViewById(R.id.shopsDivider)

val Fragment.shopsRecycler: RecyclerView
    get() = requireView().findViewById(R.id.shopsRecycler)

val Fragment.shopsShimmer: ShimmerFrameLayout
    get() = requireView().findViewById(R.id.shopsShimmer)

val Fragment.abTestRecyclerLayout: FrameLayout
    get() = requireView().findViewById(R.id.abTestRecyclerLayout)

val Fragment.abTestRecyclerShimmer: ShimmerFrameLayout
    get() = requireView().findViewById(R.id.abTestRecyclerShimmer)

val Fragment.errorLayout: LinearLayout
    get() = requireView().findViewById(R.id.errorLayout)

val Fragment.errorImageView: ImageView
    get() = requireView().findViewById(R.id.errorImageView)

val Fragment.loadingErrorDescriptionView: TextView
    get() = requireView().findViewById(R.id.loadingErrorDescriptionView)

val Fragment.tryAgainView: Button
    get() = requireView().findViewById(R.id.tryAgainView)

val Fragment.shopsProgressLayout: FrameLayout
    get() = requireView().findViewById(R.id.shopsProgressLayout)
