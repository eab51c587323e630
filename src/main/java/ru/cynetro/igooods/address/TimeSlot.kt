/*
 * Describes one delivery time slot: a start date, an optional end date, an optional Availability
 * status and an asap flag. Gson maps the "end_date" key to endDate. When no end date is set,
 * displayEndDate falls back to a fixed length after the start. Parcelling writes both dates as
 * Serializables, the status as a presence marker plus the enum name, and asap as an int.
 * DateSlotsInfo reuses this format for its lists.
 */
package ru.cynetro.igooods.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TimeSlot(
    val date: Date,
    @field:SerializedName("end_date") val endDate: Date?,
    val status: Availability?,
    val asap: Boolean = false
) : Parcelable {

    // Without an explicit end date the slot is shown as a fixed interval after its start
    val displayEndDate: Date
        get() = endDate ?: Date(date.time + MINUTES_INTERVAL_COUNT * ONE_MINUTE_IN_MILLIS)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeSerializable(this@TimeSlot.date)
            // endDate may be null. writeSerializable accepts null and readSerializable returns
            // null, which is why the read casts to Date?.
            writeSerializable(this@TimeSlot.endDate)
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The status is stored by its enum name, and valueOf throws
                // IllegalArgumentException if the name matches no Availability constant.
                writeString(status.name)
            }
            writeInt(if (asap) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * 20 * 60_000 = 1_200_000 ms, so a slot that starts at 10:00 with no end date displays as
         * ending at 10:20.
         */
        const val MINUTES_INTERVAL_COUNT = 20
        const val ONE_MINUTE_IN_MILLIS = 60_000

        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlot> = object : Parcelable.Creator<TimeSlot> {
            override fun createFromParcel(parcel: Parcel): TimeSlot = TimeSlot(
                date = parcel.readSerializable() as Date,
                endDate = parcel.readSerializable() as Date?,
                status = if (parcel.readInt() == 0) null else Availability.valueOf(parcel.readString()!!),
                asap = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TimeSlot?> = arrayOfNulls(size)
        }
    }
}
