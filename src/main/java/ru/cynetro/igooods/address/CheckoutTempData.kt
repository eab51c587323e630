/*
 * Holds the values of a checkout form: order id, comment, delivery and agreement flags, change
 * amount, phone and the chosen saved card. It implements Parcelable so Android can pass these
 * values between components. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. Booleans travel as ints, and each nullable Long is preceded by an int
 * presence marker.
 */
package ru.cynetro.igooods.address

import android.os.Parcel
import android.os.Parcelable

data class CheckoutTempData(
    val orderId: Long? = null,
    val orderComment: String? = null,
    val isEarlyDelivery: Boolean = false,
    val isAgreeServiceAgreement: Boolean = true,
    val shortChange: String? = null,
    val phoneDestination: String? = null,
    val onlinePaymentCardId: Long? = null,
    val onlinePaymentCardBrand: String? = null,
    val onlinePaymentCardPan: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A Long has no null form in a Parcel, so a 0 or 1 marker is written first.
            // createFromParcel reads the marker and reads the long only when the marker is
            // non-zero.
            if (orderId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(orderId)
            }
            writeString(orderComment)
            writeInt(if (isEarlyDelivery) 1 else 0)
            writeInt(if (isAgreeServiceAgreement) 1 else 0)
            writeString(shortChange)
            writeString(phoneDestination)
            if (onlinePaymentCardId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(onlinePaymentCardId)
            }
            writeString(onlinePaymentCardBrand)
            writeString(onlinePaymentCardPan)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutTempData> = object : Parcelable.Creator<CheckoutTempData> {
            // Reads mirror writeToParcel field by field. Adding or reordering a field on only one
            // side shifts every later read onto the wrong value.
            override fun createFromParcel(parcel: Parcel): CheckoutTempData =
                CheckoutTempData(
                    orderId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    orderComment = parcel.readString(),
                    isEarlyDelivery = parcel.readInt() != 0,
                    isAgreeServiceAgreement = parcel.readInt() != 0,
                    shortChange = parcel.readString(),
                    phoneDestination = parcel.readString(),
                    onlinePaymentCardId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    onlinePaymentCardBrand = parcel.readString(),
                    onlinePaymentCardPan = parcel.readString()
                )

            override fun newArray(size: Int): Array<CheckoutTempData?> = arrayOfNulls(size)
        }
    }
}
