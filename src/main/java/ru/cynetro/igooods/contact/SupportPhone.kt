/*
 * Wraps a support phone title as a contact item of type PHONE. Parceling stores only that one
 * string, and CREATOR reads it back.
 */
package ru.cynetro.igooods.contact

import android.os.Parcel
import android.os.Parcelable

data class SupportPhone(
    val title: String
) : ContactItem {
    override fun getType(): ContactType
        = ContactType.PHONE

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
    }

    class SupportPhoneCreator : Parcelable.Creator<SupportPhone> {
        override fun createFromParcel(parcel: Parcel): SupportPhone {
            // The read must mirror writeToParcel's single string, and the assertion throws on
            // null.
            return SupportPhone(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SupportPhone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportPhone> = SupportPhoneCreator()
    }

}
