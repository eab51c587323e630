// Stands in for what the Kotlin Android Extensions plugin generates for layout fragment_cart: one
// property per view id the cart screen reads. The plugin's accessors look the view up in the
// fragment's view each time, as these do; the plugin is no longer shipped with the Kotlin in use.
package kotlinx.android.synthetic.main.fragment_cart

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import ru.cynetro.igooods.R

private fun <T : View> Fragment.cartView(id: Int): T = view!!.findViewById(id)

val Fragment.appBar: AppBarLayout get() = cartView(R.id.appBar)

val Fragment.toolbar_title: TextView get() = cartView(R.id.toolbar_title)

val Fragment.swipeRefresh: SwipeRefreshLayout get() = cartView(R.id.swipeRefresh)

val Fragment.recyclerView: RecyclerView get() = cartView(R.id.recyclerView)

val Fragment.emptyCard: LinearLayout get() = cartView(R.id.emptyCard)

val Fragment.toCatalogView: Button get() = cartView(R.id.toCatalogView)

val Fragment.filledCard: LinearLayout get() = cartView(R.id.filledCard)

val Fragment.unavailableProductsView: TextView get() = cartView(R.id.unavailableProductsView)

val Fragment.tvSubtitleBottom: TextView get() = cartView(R.id.tvSubtitleBottom)

val Fragment.checkoutView: TextView get() = cartView(R.id.checkoutView)

val Fragment.tvCartTitle: TextView get() = cartView(R.id.tvCartTitle)

val Fragment.pbProductLoading: ProgressBar get() = cartView(R.id.pbProductLoading)

val Fragment.closeView: FrameLayout get() = cartView(R.id.closeView)
