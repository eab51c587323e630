package kotlinx.android.synthetic.main.fragment_auth_phone

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ui.common.widget.PhoneNumberEditText

// The views of R.layout.fragment_auth_phone, as the Kotlin Android Extensions plugin exposed them.
// They are looked up in the fragment's view, so they can be read only while that view exists.

val Fragment.enterPhoneField: PhoneNumberEditText
    get() = requireView().findViewById(R.id.enterPhoneField)

val Fragment.getCodeView: TextView
    get() = requireView().findViewById(R.id.getCodeView)

val Fragment.loadingAnimationView: LottieAnimationView
    get() = requireView().findViewById(R.id.loadingAnimationView)
