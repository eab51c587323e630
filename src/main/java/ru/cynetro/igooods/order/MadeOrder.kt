/*
 * Moves an order's id, optional first-order flag and last-modified string through Android parcels;
 * writeToParcel writes the id, then the flag's marker and value, then the string, and
 * CREATOR.createFromParcel must read them back in that same order.
 */
package ru.cynetro.igooods.order

import android.os.Parcel
import android.os.Parcelable

data class MadeOrder(
    val id: Long,
    val isFirstOrder: Boolean?,
    val lastModified: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // A null flag is written as a single 0; otherwise a 1 marker followed by the value
        if (isFirstOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only reached when the marker is 1: true is stored as 1, false as 0.
            parcel.writeInt(if (isFirstOrder) 1 else 0)
        }
        parcel.writeString(lastModified)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MadeOrder> {
        /**
         * A 0 marker yields null and skips the second read, while any nonzero flag int means true.
         */
        override fun createFromParcel(parcel: Parcel): MadeOrder {
            return MadeOrder(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MadeOrder?> {
            return arrayOfNulls(size)
        }
    }
}
