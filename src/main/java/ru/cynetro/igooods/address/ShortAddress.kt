/*
 * Stores an address as six non-null strings. It is parcelled in the fixed order city, street,
 * building, apartment, wing, unit, and createFromParcel reads the strings back in that same order.
 */
package ru.cynetro.igooods.address

import android.os.Parcel
import android.os.Parcelable

data class ShortAddress(
    val city: String,
    val street: String,
    val building: String,
    val apartment: String,
    val wing: String,
    val unit: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(city)
            writeString(street)
            writeString(building)
            writeString(apartment)
            writeString(wing)
            writeString(unit)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortAddress> = object : Parcelable.Creator<ShortAddress> {
            // readString returns String?, so each value is asserted non-null. writeToParcel only
            // ever writes non-null properties, but a parcel carrying a null in any position throws
            // NullPointerException here.
            override fun createFromParcel(parcel: Parcel): ShortAddress = ShortAddress(
                city = parcel.readString()!!,
                street = parcel.readString()!!,
                building = parcel.readString()!!,
                apartment = parcel.readString()!!,
                wing = parcel.readString()!!,
                unit = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ShortAddress?> = arrayOfNulls(size)
        }
    }

}
