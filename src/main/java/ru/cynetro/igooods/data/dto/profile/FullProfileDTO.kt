/*
 * Maps a full profile JSON response through Gson into one object that bundles the user, an order,
 * the city, shop, address, favorite counts and A/B test entries. Every field is nullable, so any
 * section that is missing stays null for callers to handle.
 */
package ru.cynetro.igooods.data.dto.profile

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.AddressDTO as Address
import ru.cynetro.igooods.data.dto.city2.CityDTO as City
import ru.cynetro.igooods.favorite2.FavoriteCountDTO
import ru.cynetro.igooods.order.dto.MiddleOrderDTO
import ru.cynetro.igooods.shop.dto.ShopDTO
import ru.cynetro.igooods.data.dto.user.UserDTO as UserDto

/**
 * The address is read from the JSON key "place", and favorite counts from "favorites_counts".
 */
data class FullProfileDTO(
    @SerializedName("user")
    val user: UserDto?,
    @SerializedName("order")
    val order: MiddleOrderDTO?,
    @SerializedName("city")
    val city: City?,
    @SerializedName("shop")
    val shop: ShopDTO?,
    @SerializedName("place")
    val address: Address?,
    @SerializedName("favorites_counts")
    val favoriteCount: FavoriteCountDTO?,
    @SerializedName("last_unevaluated_order_id")
    val lastUnevaluatedOrderId: Long?,
    @SerializedName("ab_tests")
    val abTestsAlt: List<ABTestAltDTO>?
)
