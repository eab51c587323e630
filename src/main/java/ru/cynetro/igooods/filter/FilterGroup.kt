/*
 * A group is written as its id, its name and then its category list. The list is prefixed with its
 * size so the reader knows how many FilterCategory records follow. The list can't be null, so it
 * has no presence flag, unlike Filter's groups.
 */
package ru.cynetro.igooods.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterGroup(
    val id: Long,
    val name: String,
    val filterCategories: List<FilterCategory>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // An empty list writes just 0, so the reader rebuilds an empty list.
        parcel.writeInt(filterCategories.size)
        filterCategories.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterGroup> {
            override fun createFromParcel(parcel: Parcel): FilterGroup {
                return FilterGroup(
                    parcel.readLong(),
                    parcel.readString()!!,
                    ArrayList<FilterCategory>().apply {
                        // The count read here sets how many FilterCategory.CREATOR calls run. Each
                        // call consumes one category's id and name in order.
                        repeat(parcel.readInt()) {
                            add(FilterCategory.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<FilterGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
