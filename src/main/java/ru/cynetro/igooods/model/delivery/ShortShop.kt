/*
 * Carries a reduced shop record through Android Parcels. writeToParcel writes the id and then four
 * strings in declared order, and createFromParcel reads them in the same order. Because all four
 * are strings, swapping two writes would silently swap their values on read.
 */
package ru.cynetro.igooods.model.delivery

import android.os.Parcel
import android.os.Parcelable

data class ShortShop(
        val id: Long,
        val name: String,
        val shortAddress: String,
        val group: String,
        val roundIcon: String?
    ): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(name)
        writeString(shortAddress)
        writeString(group)
        // roundIcon may be null; writeString stores null itself, so no extra marker is needed
        // here, unlike for the nested objects in Shop.
        writeString(roundIcon)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ShortShop> = object : Parcelable.Creator<ShortShop> {
            override fun createFromParcel(parcel: Parcel): ShortShop = with(parcel) {
                ShortShop(
                    id = readLong(),
                    name = readString(),
                    shortAddress = readString(),
                    group = readString(),
                    roundIcon = readString()
                )
            }
            override fun newArray(size: Int): Array<ShortShop?> {
                return arrayOfNulls(size)
            }
        }
    }

}
