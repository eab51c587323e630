/*
 * Wraps a single shop id so it can be put into a Parcel. The parcel holds only that one long,
 * which writeToParcel writes and createFromParcel reads back.
 */
package ru.cynetro.igooods.model.delivery

import android.os.Parcel
import android.os.Parcelable

data class ShopIdWrapper(val id: Long): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ShopIdWrapper> = object : Parcelable.Creator<ShopIdWrapper> {
            override fun createFromParcel(parcel: Parcel): ShopIdWrapper = with(parcel) {
                ShopIdWrapper(
                    id = readLong()
                )
            }

            override fun newArray(size: Int): Array<ShopIdWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
