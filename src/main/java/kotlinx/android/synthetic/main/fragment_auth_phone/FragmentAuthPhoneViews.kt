package kotlinx.android.synthetic.main.fragment_auth_phone

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ui.common.widget.PhoneNumberEditText

// The view properties Kotlin Android Extensions generates for layout/fragment_auth_phone.xml
// (AuthPhoneFragment imports them); each read looks the view up again in the fragment's view, so
// they are valid only between onCreateView and onDestroyView.

val Fragment.enterPhoneField: PhoneNumberEditText
    get() = requireView().findViewById(R.id.enterPhoneField)

val Fragment.getCodeView: TextView
    get() = requireView().findViewById(R.id.getCodeView)

val Fragment.loadingAnimationView: LottieAnimationView
    get() = requireView().findViewById(R.id.loadingAnimationView)
