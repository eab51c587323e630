/*
 * Moves six strings across a Parcel. writeToParcel writes them in declaration order, and CREATOR
 * reads them back in that same order straight into the constructor. The order of writes is the
 * only layout information, because nothing in the Parcel names the fields.
 */
package ru.cynetro.igooods.g.c.techwork

import android.os.Parcel
import android.os.Parcelable

data class TechWorkInfo(
    val title: String,
    val description: String,
    val extraDescription: String,
    val buttonTitle: String,
    val phoneTitle: String,
    val phone: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the layout. Changing it without changing createFromParcel would silently swap
     * values between fields, for example title and description.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(extraDescription)
        out.writeString(buttonTitle)
        out.writeString(phoneTitle)
        out.writeString(phone)
    }

    class TechWorkInfoCreator : Parcelable.Creator<TechWorkInfo> {
        override fun createFromParcel(parcel: Parcel): TechWorkInfo {
            // The arguments are read positionally as title through phone, and each assertion
            // throws if its read returns null.
            return TechWorkInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Creates an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TechWorkInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TechWorkInfo> = TechWorkInfoCreator()
    }

}
