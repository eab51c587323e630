/*
 * Carries a success flag and an optional message as a Parcelable. writeToParcel and CREATOR must
 * handle the fields in the same order.
 */
package ru.cynetro.igooods.model.payment

import android.os.Parcel
import android.os.Parcelable

data class OnlinePaymentResult(
    val result: Boolean,
    val message: String?
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The flag is stored as an int, 1 for true and 0 for false. The reader treats any
            // nonzero value as true.
            writeInt(if (result) 1 else 0)
            writeString(message)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlinePaymentResult> =
            object : Parcelable.Creator<OnlinePaymentResult> {
                override fun createFromParcel(parcel: Parcel) =
                    OnlinePaymentResult(
                        result = parcel.readInt() != 0,
                        message = parcel.readString()
                    )

                override fun newArray(size: Int): Array<OnlinePaymentResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
