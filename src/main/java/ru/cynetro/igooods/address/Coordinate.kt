/*
 * A latitude and longitude pair. Gson fills it from the JSON keys "latitude" and "longitude", and
 * it is parcelled as two doubles, lat first and then lng.
 */
package ru.cynetro.igooods.address

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Coordinate(
    @field:SerializedName("latitude") val lat: Double,
    @field:SerializedName("longitude") val lng: Double
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeDouble(lat)
            writeDouble(lng)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinate> = object : Parcelable.Creator<Coordinate> {
            // The read order must match writeToParcel. If it does not, latitude and longitude swap
            // without any error.
            override fun createFromParcel(parcel: Parcel): Coordinate = Coordinate(
                lat = parcel.readDouble(),
                lng = parcel.readDouble()
            )

            override fun newArray(size: Int): Array<Coordinate?> = arrayOfNulls(size)
        }
    }

}
