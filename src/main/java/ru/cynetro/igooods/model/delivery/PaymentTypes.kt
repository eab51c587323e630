/*
 * Records which payment methods are allowed and parcels each flag as an int, in the fixed order
 * cash, online, card, Google Pay.
 */
package ru.cynetro.igooods.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentTypes(
    val cash: Boolean,
    val online: Boolean,
    val card: Boolean,
    @SerializedName("google_pay") val googlePay: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentTypes> {
        override fun createFromParcel(parcel: Parcel): PaymentTypes {
            // Any nonzero int reads as true. For example, cash=true and online=false are written
            // as 1 then 0, and they read back as true and false.
            return PaymentTypes(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentTypes?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (cash) 1 else 0)
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeInt(if (card) 1 else 0)
        parcel.writeInt(if (googlePay) 1 else 0)
    }
}
