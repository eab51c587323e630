/*
 * Carries an advertisement's id, name, optional picture and total, and lets Android pass it
 * between components as a Parcelable.
 */
package ru.cynetro.igooods.advertising

import android.os.Parcel
import android.os.Parcelable

data class Advertising(val id: Long, val name: String, val picture: String?, val total: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The fields are written in the same order that createFromParcel reads them, so
            // reordering either side shifts every later read.
            writeLong(id)
            writeString(name)
            writeString(picture)
            writeInt(total)
        }
    }

    companion object CREATOR : Parcelable.Creator<Advertising> {
        override fun createFromParcel(parcel: Parcel): Advertising {
            return with(parcel) {
                // Name is forced non-null here, so a null string in the parcel throws
                // NullPointerException, while picture may stay null.
                Advertising(
                    readLong(),
                    readString()!!,
                    readString(),
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<Advertising?> = arrayOfNulls(size)
    }
}
