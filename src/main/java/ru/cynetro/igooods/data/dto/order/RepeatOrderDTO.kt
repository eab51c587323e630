/*
 * Gson-mapped payload for repeating an order: the order together with its shop, delivery place,
 * delivery zone and point ids, and city.
 */
package ru.cynetro.igooods.data.dto.order

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.AddressDTO as Address
import ru.cynetro.igooods.data.dto.city2.CityDTO as City
import ru.cynetro.igooods.shop.dto.ShopDTO

/**
 * The "place" key fills address, the only nullable field; Address and City are import aliases for
 * the address2 and city2 DTOs.
 */
data class RepeatOrderDTO(
        @SerializedName("order")
        val order: OrderDTO,
        @SerializedName("shop")
        val shop: ShopDTO,
        @SerializedName("place")
        val address: Address?,
        @SerializedName("delivery_zone_id")
        val deliveryZoneId: Long,
        @SerializedName("delivery_point_id")
        val deliveryPointId: Long,
        @SerializedName("city")
        val city: City
)
