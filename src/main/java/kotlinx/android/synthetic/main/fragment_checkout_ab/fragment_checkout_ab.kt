// Stands in for what the Kotlin Android Extensions plugin generates for layout fragment_checkout_ab:
// one property per view id of the layout, looked up in the fragment's view each time.
package kotlinx.android.synthetic.main.fragment_checkout_ab

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.igooods.R

private fun <T : View> Fragment.checkoutView(id: Int): T = view!!.findViewById(id)

val Fragment.backView: ImageView get() = checkoutView(R.id.backView)

val Fragment.infoView: TextView get() = checkoutView(R.id.infoView)

val Fragment.rv_order: RecyclerView get() = checkoutView(R.id.rv_order)

val Fragment.tv_need_payment_by_google_pay_notice: TextView get() = checkoutView(R.id.tv_need_payment_by_google_pay_notice)

val Fragment.titleView: TextView get() = checkoutView(R.id.titleView)

val Fragment.btn_order_check: LinearLayout get() = checkoutView(R.id.btn_order_check)

val Fragment.tv_one_click: TextView get() = checkoutView(R.id.tv_one_click)

val Fragment.tv_one_click_total_price: TextView get() = checkoutView(R.id.tv_one_click_total_price)
