/*
 * Holds one delivery address and lets Android pass it between components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and CREATOR reads them back in that same
 * order. The nullable id and entrance each get a 0/1 presence flag before their value, while the
 * nullable strings go straight through writeString. The nested Coordinate is written inline at its
 * position. toString returns text built by buildAddressParts instead of the data-class default.
 */
package ru.cynetro.igooods.address

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.igooods.address3.buildAddressParts

data class Address(
        val id: Long? = null,
        val name: String? = null,
        val city: String? = null,
        val street: String? = null,
        val building: String? = null,
        val wing: String? = null,
        val unit: String? = null,
        val apartment: String? = null,
        val stage: String? = null,
        val porch: String? = null,
        val entrance: AddressType? = null,
        val coordinate: Coordinate,
        val note: String? = null,
        val address: String? = null,
        val fullAddressWithoutFlat: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeLong cannot carry null, so a 0/1 flag goes first and the long follows only when the
        // flag is 1; a null id writes just 0.
        out.writeInt(if (id == null) 0 else 1)
        if (id != null) {
            out.writeLong(id)
        }
        out.writeString(name)
        out.writeString(city)
        out.writeString(street)
        out.writeString(building)
        out.writeString(wing)
        out.writeString(unit)
        out.writeString(apartment)
        out.writeString(stage)
        out.writeString(porch)
        // entrance is stored as its enum constant name behind a presence flag; reading calls
        // AddressType.valueOf, which throws if that name matches no constant.
        out.writeInt(if (entrance == null) 0 else 1)
        if (entrance != null) {
            out.writeString(entrance.name)
        }
        // Coordinate writes its own fields inline, so the reader must call
        // Coordinate.CREATOR.createFromParcel at exactly this position.
        coordinate.writeToParcel(out, flags)
        out.writeString(note)
        out.writeString(address)
        out.writeString(fullAddressWithoutFlat)
    }

    override fun describeContents() = 0

    override fun toString(): String = this.buildAddressParts(false, true)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {

            override fun createFromParcel(parcel: Parcel): Address {
                // Named arguments are evaluated in the order written, so this order is the read
                // order; moving or dropping a field here or in writeToParcel shifts every later
                // read.
                return Address(
                        id = if (parcel.readInt() == 0) null else parcel.readLong(),
                        name = parcel.readString(),
                        city = parcel.readString(),
                        street = parcel.readString(),
                        building = parcel.readString(),
                        wing = parcel.readString(),
                        unit = parcel.readString(),
                        apartment = parcel.readString(),
                        stage = parcel.readString(),
                        porch = parcel.readString(),
                        entrance = if (parcel.readInt() == 0) null else AddressType.valueOf(requireNotNull(parcel.readString())),
                        coordinate = Coordinate.CREATOR.createFromParcel(parcel),
                        note = parcel.readString(),
                        address = parcel.readString(),
                        fullAddressWithoutFlat = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
