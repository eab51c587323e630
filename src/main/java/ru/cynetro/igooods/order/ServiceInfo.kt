/*
 * Carries an optional extra service with its name, description, price and optional old price
 * through a Parcel. Each nullable field is written as a 0/1 presence int, followed by its value
 * only when present, so the reading constructor and writeToParcel must keep the same field order.
 */
package ru.cynetro.igooods.order

import android.os.Parcel
import android.os.Parcelable

data class ServiceInfo(
        val type: ExtraService?,
        val name: String,
        val description: String,
        val price: Double,
        val oldPrice: Double?
) : Parcelable {
    /**
     * The type is restored by constant name, and valueOf throws if the stored name matches no
     * ExtraService constant.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else ExtraService.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the name rather than the ordinal, so reordering enum constants does not
            // change which value is read back.
            parcel.writeString(type.name)
        }
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeDouble(price)
        // With oldPrice 12.5, this writes 1 then 12.5; with null, it writes only 0.
        if (oldPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(oldPrice)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ServiceInfo> {
        override fun createFromParcel(parcel: Parcel) = ServiceInfo(parcel)

        override fun newArray(size: Int): Array<ServiceInfo?> = arrayOfNulls(size)
    }
}
