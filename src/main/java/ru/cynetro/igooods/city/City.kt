/*
 * Describes a city with its support contacts. Gson fills it from JSON, where SerializedName maps
 * the phone, delivery_cost and social_networks keys onto these properties. It is also a Parcelable
 * that writes its fields in a fixed order, with Coordinate and each SupportSocialNetwork written
 * inline. CREATOR reads them back in that order.
 */
package ru.cynetro.igooods.city

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.address.Coordinate

data class City(
        val id: Long,
        val name: String,
        val coordinate: Coordinate,
        @SerializedName("phone")
        val supportPhone: String,
        @SerializedName("delivery_cost")
        val deliveryCostUrl: String,
        @SerializedName("social_networks")
        val supportSocialNetworks: List<SupportSocialNetwork>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        coordinate.writeToParcel(out, flags)
        out.writeString(supportPhone)
        out.writeString(deliveryCostUrl)
        // The count goes before the items so that the reader knows how many records follow; an
        // empty list writes only 0.
        out.writeInt(supportSocialNetworks.size)
        supportSocialNetworks.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                val id = parcel.readLong()
                // requireNotNull throws IllegalArgumentException when a null string is read, since
                // name, supportPhone and deliveryCostUrl are non-null constructor parameters.
                val name = requireNotNull(parcel.readString())
                val coordinate = Coordinate.CREATOR.createFromParcel(parcel)
                val supportPhone = requireNotNull(parcel.readString())
                val deliveryCostUrl = requireNotNull(parcel.readString())
                val supportSocialNetworksSize = parcel.readInt()
                // The list capacity is preset from the count, then exactly that many records are
                // read in written order; for example, a count of 2 reads two SupportSocialNetwork
                // entries.
                val supportSocialNetworks = ArrayList<SupportSocialNetwork>(supportSocialNetworksSize).also {
                    for (i in 0 until supportSocialNetworksSize) {
                        it.add(SupportSocialNetwork.CREATOR.createFromParcel(parcel))
                    }
                }
                return City(id, name, coordinate, supportPhone, deliveryCostUrl, supportSocialNetworks)
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }

        }
    }
}
