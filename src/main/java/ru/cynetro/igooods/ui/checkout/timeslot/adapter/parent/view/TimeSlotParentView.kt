package ru.cynetro.igooods.ui.checkout.timeslot.adapter.parent.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.checkout.timeslot.child.TimeSlotChildAdapter
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.parent.view.state.TimeSlotParentState

class TimeSlotParentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * This view must hold a TimeSlotChildAdapter, or the cast
     * throws before the children are set.
     */
    fun bindState(state: TimeSlotParentState) {
        (adapter as TimeSlotChildAdapter).setItems(state.children)
    }
}
