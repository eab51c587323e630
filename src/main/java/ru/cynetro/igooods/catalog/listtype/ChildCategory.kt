/*
 * ChildCategory writes id, name and picture to a Parcel, and its CREATOR reads them back in that
 * order; Category depends on this to nest child records inside its own parcel.
 */
package ru.cynetro.igooods.catalog.listtype

import android.os.Parcel
import android.os.Parcelable

data class ChildCategory(val id: Long, val name: String, val picture: String?) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(picture)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildCategory> = object : Parcelable.Creator<ChildCategory> {
            override fun createFromParcel(parcel: Parcel): ChildCategory {
                return ChildCategory(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<ChildCategory?>{
                return arrayOfNulls(i)
            }
        }
    }
}
