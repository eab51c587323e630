// Stands in for what the Kotlin Android Extensions plugin generates for layout fragment_address:
// one property per view id of the layout, looked up in the fragment's view each time.
package kotlinx.android.synthetic.main.fragment_address

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.cynetro.igooods.R

private fun <T : View> Fragment.addressLayoutView(id: Int): T = view!!.findViewById(id)

val Fragment.addressParentView: LinearLayout get() = addressLayoutView(R.id.addressParentView)

val Fragment.addressView: TextView get() = addressLayoutView(R.id.addressView)

val Fragment.apartmentLayout: TextInputLayout get() = addressLayoutView(R.id.apartmentLayout)

val Fragment.apartmentView: TextInputEditText get() = addressLayoutView(R.id.apartmentView)

val Fragment.stageLayout: TextInputLayout get() = addressLayoutView(R.id.stageLayout)

val Fragment.stageView: TextInputEditText get() = addressLayoutView(R.id.stageView)

val Fragment.porchLayout: TextInputLayout get() = addressLayoutView(R.id.porchLayout)

val Fragment.porchView: TextInputEditText get() = addressLayoutView(R.id.porchView)

val Fragment.streetEntranceView: TextView get() = addressLayoutView(R.id.streetEntranceView)

val Fragment.switchEntranceView: SwitchCompat get() = addressLayoutView(R.id.switchEntranceView)

val Fragment.yardEntranceView: TextView get() = addressLayoutView(R.id.yardEntranceView)

val Fragment.switchElevatorNoView: TextView get() = addressLayoutView(R.id.switchElevatorNoView)

val Fragment.switchElevatorView: SwitchCompat get() = addressLayoutView(R.id.switchElevatorView)

val Fragment.switchElevatorYesView: TextView get() = addressLayoutView(R.id.switchElevatorYesView)

val Fragment.elevatorLayout: LinearLayout get() = addressLayoutView(R.id.elevatorLayout)

val Fragment.elevatorPriceView: TextView get() = addressLayoutView(R.id.elevatorPriceView)
