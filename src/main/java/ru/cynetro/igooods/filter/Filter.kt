/*
 * A filter is stored as its id, its name, a nested Price and an optional list of FilterGroup. All
 * of it is written into one Parcel in sequence. Nested objects write their fields inline, so every
 * CREATOR must consume exactly what the matching writeToParcel produced.
 */
package ru.cynetro.igooods.filter

import android.os.Parcel
import android.os.Parcelable

data class Filter(
    val id: Long,
    val name: String,
    val price: Price,
    val filterGroups: List<FilterGroup>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        price.writeToParcel(parcel, flags)
        // presence flag (0 = null), then size and items
        if (filterGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With two groups, the output is 1, then 2, then each group's fields in turn. An empty
            // list writes 1 and 0, which stays distinct from null.
            parcel.writeInt(filterGroups.size)
            filterGroups.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Filter> {
            override fun createFromParcel(parcel: Parcel): Filter {
                return Filter(
                    parcel.readLong(),
                    parcel.readString()!!,
                    Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ArrayList<FilterGroup>().apply {
                        repeat(parcel.readInt()) {
                            add(FilterGroup.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
