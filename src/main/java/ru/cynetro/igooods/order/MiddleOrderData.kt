/*
 * Pairs a MiddleOrder with a referral flag for parcel transport.
 */
package ru.cynetro.igooods.order

import android.os.Parcel
import android.os.Parcelable

data class MiddleOrderData(
    val order: MiddleOrder,
    val isReferral: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is written inline first and the flag after it, so createFromParcel must read
        // the order before the flag int.
        order.writeToParcel(parcel, flags)
        parcel.writeInt(if (isReferral) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiddleOrderData> {
        override fun createFromParcel(parcel: Parcel): MiddleOrderData {
            return MiddleOrderData(
                MiddleOrder.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MiddleOrderData?> {
            return arrayOfNulls(size)
        }
    }


}
