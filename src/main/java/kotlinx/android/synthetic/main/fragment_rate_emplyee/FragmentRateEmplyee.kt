package kotlinx.android.synthetic.main.fragment_rate_emplyee

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.cynetro.igooods.R

/*
 * The views of layout fragment_rate_emplyee, looked up by id in the fragment's view, under the
 * names the Kotlin Android Extensions give them for `import kotlinx.android.synthetic.main.fragment_rate_emplyee.*`.
 */

val Fragment.photoView: ImageView get() = requireView().findViewById(R.id.photoView)

val Fragment.nameView: TextView get() = requireView().findViewById(R.id.nameView)

val Fragment.titleView: TextView get() = requireView().findViewById(R.id.titleView)

val Fragment.ratingBar: RatingBar get() = requireView().findViewById(R.id.ratingBar)

val Fragment.tipsTitleView: TextView get() = requireView().findViewById(R.id.tipsTitleView)

val Fragment.noTipsView: TextView get() = requireView().findViewById(R.id.noTipsView)

val Fragment.minTipsView: TextView get() = requireView().findViewById(R.id.minTipsView)

val Fragment.middleTipsView: TextView get() = requireView().findViewById(R.id.middleTipsView)

val Fragment.bigTipsView: TextView get() = requireView().findViewById(R.id.bigTipsView)

val Fragment.progressView: ProgressBar get() = requireView().findViewById(R.id.progressView)

val Fragment.applyView: TextView get() = requireView().findViewById(R.id.applyView)
