/*
 * Holds one delivery-zone service offer with its optional fulfillment type and prices, and moves
 * it through Android Parcels. The type is stored as its enum constant name and rebuilt with
 * valueOf. The nullable old price gets a 0/1 marker because a double written to a parcel cannot
 * carry null.
 */
package ru.cynetro.igooods.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZoneServiceInfo(
    val type: FulfillmentType?,
    val name: String,
    val description: String,
    val price: Double,
    @SerializedName("old_price")
    val oldPrice: Double?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The constant is stored by name, so renaming a FulfillmentType constant would make
            // valueOf throw when it reads a parcel written with the old name.
            writeString(type.name)
        }
        writeString(name)
        writeString(description)
        writeDouble(price)
        // For example, an oldPrice of 199.0 writes 1 and then 199.0, while null writes only 0.
        if (oldPrice == null) {
            writeInt(0)

        } else {
            writeInt(1)
            writeDouble(oldPrice)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ZoneServiceInfo> = object : Parcelable.Creator<ZoneServiceInfo> {
            // Each nullable field reads its marker first and reads the value only when the marker
            // is non-zero.
            override fun createFromParcel(parcel: Parcel): ZoneServiceInfo = with(parcel) {
                ZoneServiceInfo(
                    type = if(readInt() == 0) null else FulfillmentType.valueOf(readString()),
                    name = readString(),
                    description = readString(),
                    price = readDouble(),
                    oldPrice = if(readInt() == 0) null else readDouble()
                )
            }
            override fun newArray(size: Int): Array<ZoneServiceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
