/*
 * Holds up to four logo image paths, mapped from JSON by Gson, and flattens them into a Parcel as
 * four strings.
 */
package ru.cynetro.igooods.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Logo(
    @SerializedName("rounded_logo_path") val roundedLogo: String?,
    @SerializedName("svg_simple_logo_path") val logo: String?,
    @SerializedName("long_arrow_path") val arrowLogo: String?,
    @SerializedName("square_logo_path") val squareLogo: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Logo> {
        override fun createFromParcel(parcel: Parcel): Logo {
            // Reads in the exact order writeToParcel writes. Because all four fields are strings,
            // swapping two lines on either side would not fail but would silently put a path in
            // the wrong field.
            return Logo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Logo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roundedLogo)
        parcel.writeString(logo)
        parcel.writeString(arrowLogo)
        parcel.writeString(squareLogo)
    }
}
