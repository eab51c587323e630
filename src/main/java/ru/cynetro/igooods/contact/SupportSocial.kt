/*
 * Wraps a SupportSocialNetwork as a contact item of type SOCIAL_NETWORK. It adds no fields of its
 * own to the Parcel: writing and reading both delegate to the wrapped value's own parceling.
 */
package ru.cynetro.igooods.contact

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.igooods.city.SupportSocialNetwork

data class SupportSocial(
    val support: SupportSocialNetwork
) : ContactItem {
    override fun getType(): ContactType
        = ContactType.SOCIAL_NETWORK

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes only the wrapped value's fields, so the parcel layout is exactly that of
        // SupportSocialNetwork.
        support.writeToParcel(out, flags)
    }

    class SupportSocialCreator : Parcelable.Creator<SupportSocial> {
        override fun createFromParcel(parcel: Parcel): SupportSocial {
            // Reads through SupportSocialNetwork's own CREATOR, matching the delegated write
            // above.
            return SupportSocial(SupportSocialNetwork.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SupportSocial?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportSocial> = SupportSocialCreator()
    }

}
