/*
 * Two counters, marked and paid, are written to a Parcel and read back in that same order.
 */
package ru.cynetro.igooods.favorite

import android.os.Parcel
import android.os.Parcelable

data class FavoriteCount(
    val marked: Int,
    val paid: Int
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(marked)
        parcel.writeInt(paid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteCount> = object : Parcelable.Creator<FavoriteCount> {
            override fun createFromParcel(parcel: Parcel): FavoriteCount {
                // The first int read becomes marked and the second becomes paid. Swapping either
                // side alone would silently exchange the counts.
                return FavoriteCount(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FavoriteCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
