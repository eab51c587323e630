/*
 * Holds a payment method, a response status and an optional message as a Parcelable. Fields are
 * written and read in the same order: method, then status name, then message.
 */
package ru.cynetro.igooods.model.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentStatusData(
    val method: String,
    val status: ResponseStatus,
    val message: String?
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(method)
            writeString(status.name)
            writeString(message)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentStatusData> =
            object : Parcelable.Creator<PaymentStatusData> {
                override fun createFromParcel(parcel: Parcel) =
                    PaymentStatusData(
                        method = parcel.readString()!!,
                        status = ResponseStatus.valueOf(parcel.readString()!!),
                        message = parcel.readString()
                    )

                override fun newArray(size: Int): Array<PaymentStatusData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
