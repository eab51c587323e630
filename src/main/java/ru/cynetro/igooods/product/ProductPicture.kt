/*
 * Holds four size variants of a product picture's strings. Gson maps them from JSON by their
 * SerializedName keys, and they are passed between Android components as a Parcelable.
 */
package ru.cynetro.igooods.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductPicture(
    @SerializedName("biggest")
    val biggest: String,
    @SerializedName("large")
    val large: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("small")
    val small: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            // The write order is biggest, large, medium, small, and it must match the order in
            // which createFromParcel reads the fields.
            writeString(biggest)
            writeString(large)
            writeString(medium)
            writeString(small)
        }

    companion object CREATOR : Parcelable.Creator<ProductPicture> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // All four strings are non-null, so a null read throws NullPointerException.
                ProductPicture(readString()!!, readString()!!, readString()!!, readString()!!)
            }
        override fun newArray(size: Int) = arrayOfNulls<ProductPicture>(size)
    }
}
