/*
 * Wraps a support mail title as a contact item of type MAIL. Parceling stores only that one
 * string, and CREATOR rebuilds the item from it.
 */
package ru.cynetro.igooods.contact

import android.os.Parcel
import android.os.Parcelable

data class SupportMail(
    val title: String
) : ContactItem {
    override fun getType(): ContactType
        = ContactType.MAIL

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
    }

    class SupportMailCreator : Parcelable.Creator<SupportMail> {
        override fun createFromParcel(parcel: Parcel): SupportMail {
            // The non-null assertion throws if the parcel yields a null string here.
            return SupportMail(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SupportMail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportMail> = SupportMailCreator()
    }

}
