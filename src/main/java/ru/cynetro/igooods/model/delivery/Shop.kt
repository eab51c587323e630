/*
 * Holds one shop as Gson parses it from JSON, with snake_case keys mapped through SerializedName,
 * and lets it travel through an Android Parcel. writeToParcel writes the fields in a fixed order,
 * and createFromParcel reads them back in exactly that order, so the two must always change
 * together. Each nullable nested object is preceded by an int marker, 0 for absent and 1 for
 * present, while coordinate is written with no marker.
 */
package ru.cynetro.igooods.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.address.Coordinate

data class Shop(
    val id: Long,
    val name: String,
    val group: String,
    @SerializedName("group_en")
    val groupEn: String,
    @SerializedName("header_color")
    val headerColor: String?,
    @SerializedName("short_address")
    val shortAddress: String,
    val logo: Logo?,
    val coordinate: Coordinate,
    @SerializedName("delivery_zone")
    val deliveryZone: DeliveryZone?,
    @SerializedName("payment_types")
    val paymentTypes: PaymentTypes?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(name)
        writeString(group)
        writeString(groupEn)
        // writeString accepts null, so the nullable header color needs no marker of its own.
        writeString(headerColor)
        writeString(shortAddress)
        // The 0/1 marker tells the reader whether the logo's own data follows; without it, a
        // missing logo could not be told apart from the coordinate that comes next.
        if (logo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            logo.writeToParcel(out,flags)
        }
        // Coordinate is non-null, so it is written directly, and the reader calls
        // Coordinate.CREATOR right after the logo part.
        coordinate.writeToParcel(out, flags)
        if (deliveryZone == null) {
            writeInt(0)
        } else {
            writeInt(1)
            deliveryZone.writeToParcel(out,flags)
        }
        if (paymentTypes == null) {
            writeInt(0)

        } else {
            writeInt(1)
            paymentTypes.writeToParcel(out,flags)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Shop> = object : Parcelable.Creator<Shop> {
            // Reads mirror the write order: for a shop with no logo, the int after shortAddress is
            // 0, and the next data is the coordinate.
            override fun createFromParcel(parcel: Parcel): Shop = with(parcel) {
                Shop(
                    id = readLong(),
                    name = readString(),
                    group = readString(),
                    groupEn = readString(),
                    headerColor = readString(),
                    shortAddress = readString(),
                    logo = if (readInt() == 0) null else Logo.CREATOR.createFromParcel(parcel),
                    coordinate = Coordinate.CREATOR.createFromParcel(parcel),
                    deliveryZone = if(readInt() == 0) null else DeliveryZone.CREATOR.createFromParcel(parcel),
                    paymentTypes = if(readInt() == 0) null else PaymentTypes.CREATOR.createFromParcel(parcel),
                )
            }
            override fun newArray(size: Int): Array<Shop?> {
                return arrayOfNulls(size)
            }
        }
    }
}
