/*
 * Employee data is flattened into an Android Parcel and rebuilt from it, so the object can travel
 * between components. writeToParcel and CREATOR.createFromParcel must use the same field order.
 * Nullable strings go in directly, but the nullable Int needs its own flag before it.
 */
package ru.cynetro.igooods.delivery

import android.os.Parcel
import android.os.Parcelable

data class Employee(
    val id: Long,
    val name: String?,
    val phone: String?,
    val picture: String?,
    val leaveTipUrl: String?,
    val points: Int?,
    val comment: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(picture)
        parcel.writeString(leaveTipUrl)
        // presence flag (0 = null, 1 = value follows)
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Employee> = object : Parcelable.Creator<Employee> {
            override fun createFromParcel(parcel: Parcel): Employee {
                // Kotlin evaluates the arguments left to right, so the reads match the write
                // order, and the flag is read before the optional points value.
                return Employee(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Employee?> {
                return arrayOfNulls(size)
            }
        }
    }
}
