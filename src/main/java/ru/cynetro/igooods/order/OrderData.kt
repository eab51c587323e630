/*
 * Bundles an Order with a referral flag so both can pass through a Parcel together: the Order's
 * own parcel form comes first, then the flag as an int.
 */
package ru.cynetro.igooods.order

import android.os.Parcel
import android.os.Parcelable

data class OrderData (
    val order: Order,
    val isReferral: Boolean
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, and any nonzero int counts as
     * true.
     */
    constructor(parcel: Parcel) : this(
        Order.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        order.writeToParcel(parcel, flags)
        parcel.writeInt(if (isReferral) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel) = OrderData(parcel)

        override fun newArray(size: Int): Array<OrderData?> = arrayOfNulls(size)
    }
}
