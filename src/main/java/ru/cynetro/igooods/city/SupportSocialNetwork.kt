/*
 * Holds one support social-network entry: a required link plus an optional icon URL and name. Gson
 * fills it from JSON, mapping icon_url through SerializedName, and it is a Parcelable with inline
 * fields.
 */
package ru.cynetro.igooods.city

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupportSocialNetwork(
        val link: String,
        @SerializedName("icon_url")
        val iconUrl: String?,
        val name: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order link, iconUrl, name must match the reads in createFromParcel.
        out.writeString(link)
        out.writeString(iconUrl)
        out.writeString(name)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SupportSocialNetwork> = object : Parcelable.Creator<SupportSocialNetwork> {
            override fun createFromParcel(parcel: Parcel): SupportSocialNetwork {
                return SupportSocialNetwork(
                        link = requireNotNull(parcel.readString()),
                        iconUrl = parcel.readString(),
                        name = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SupportSocialNetwork?> {
                return arrayOfNulls(size)
            }

        }
    }
}
