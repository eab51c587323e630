/*
 * Writes a Card's fields to an Android Parcel and reads them back through CREATOR, so both sides
 * must keep the same order: id, pan, holder, the optional main flag, brand.
 */
package ru.cynetro.igooods.card

import android.os.Parcel
import android.os.Parcelable

data class Card(val id: Long, val pan: String, val holder: String?, val main: Boolean?, val brand: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(id)
        out.writeString(pan)
        out.writeString(holder)
        // null is written as a single 0, otherwise a 1 followed by the value
        out.writeInt(if (main == null) 0 else {
            // This inner write runs before the outer writeInt because the if expression is
            // evaluated first, so a true main gives the ints 1, 1 and false gives 1, 0.
            out.writeInt(1)
            if (main) 1 else 0
        })
        out.writeString(brand)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                return Card(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(i: Int): Array<Card?>{
                return arrayOfNulls(i)
            }
        }
    }
}
