/*
 * Carries a delivery zone's id, service info and optional time slot across Android Parcel
 * boundaries, with Gson names mapping the JSON keys. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order, since a Parcel stores no field names.
 */
package ru.cynetro.igooods.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.address.TimeSlot

data class DeliveryZone(
    val id: Long,
    @SerializedName("service_info") val serviceInfo: ZoneServiceInfo,
    @SerializedName("time_slot") val timeSlot: TimeSlot?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeliveryZone> {
        override fun createFromParcel(parcel: Parcel): DeliveryZone {
            return DeliveryZone(
                parcel.readLong(),
                ZoneServiceInfo.CREATOR.createFromParcel(parcel),
                run {
                    // A 0 marker means no slot was written, and any other int means the slot's own
                    // data follows.
                    if (parcel.readInt() == 0) null else {
                        TimeSlot.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryZone?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        serviceInfo.writeToParcel(parcel, flags)
        if (timeSlot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeSlot.writeToParcel(parcel, flags)
        }
    }
}
