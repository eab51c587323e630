/*
 * A category is parceled as its id followed by its non-null name.
 */
package ru.cynetro.igooods.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterCategory(
    val id: Long,
    val name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterCategory> {
            override fun createFromParcel(parcel: Parcel): FilterCategory {
                return FilterCategory(
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FilterCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
