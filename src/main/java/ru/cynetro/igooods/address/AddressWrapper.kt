/*
 * Wraps an optional Address so that a possibly absent address can be passed as a single non-null
 * Parcelable.
 */
package ru.cynetro.igooods.address

import android.os.Parcel
import android.os.Parcelable

data class AddressWrapper(
    val address: Address? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag stands for a null address; a 1 flag is followed by the Address fields inline,
        // and createFromParcel hands them to Address.CREATOR only after reading 1.
        out.writeInt(if (address == null) 0 else 1)
        address?.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressWrapper> = object : Parcelable.Creator<AddressWrapper> {

            override fun createFromParcel(parcel: Parcel): AddressWrapper {
                return AddressWrapper(
                    address = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AddressWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
