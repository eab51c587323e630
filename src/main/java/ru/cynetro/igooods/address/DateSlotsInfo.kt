/*
 * Groups the delivery time slots offered for one date so they can be parcelled together. The date
 * is written as a Serializable, followed by the slot count and then each TimeSlot through its own
 * writeToParcel. Reading takes the count and calls TimeSlot.CREATOR that many times, so this
 * format depends on TimeSlot's field order.
 */
package ru.cynetro.igooods.address

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DateSlotsInfo(
    val date: Date,
    val timeSlots: List<TimeSlot>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeInt(timeSlots.size)
        timeSlots.forEach { timeSlot ->
            timeSlot.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateSlotsInfo> = object : Parcelable.Creator<DateSlotsInfo> {
            override fun createFromParcel(parcel: Parcel): DateSlotsInfo = DateSlotsInfo(
                date = parcel.readSerializable() as Date,
                timeSlots = List(parcel.readInt()) {
                    TimeSlot.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<DateSlotsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
