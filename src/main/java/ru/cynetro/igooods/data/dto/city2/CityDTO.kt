/*
 * Describes one city with its map point and support contacts. The JSON keys phone, delivery_cost
 * and social_networks are read into properties with different names: supportPhone, deliveryCostUrl
 * and supportSocialNetworks.
 */
package ru.cynetro.igooods.data.dto.city2

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.CoordinateDTO

data class CityDTO (
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("coordinate")
    val coordinate: CoordinateDTO,
    @SerializedName("phone")
    val supportPhone: String,
    @SerializedName("delivery_cost")
    val deliveryCostUrl: String,
    @SerializedName("social_networks")
    val supportSocialNetworks: List<SupportSocialNetworkDTO>
)
