/*
 * Gson reads one shop's full record: id, names, group, short address, header colour, coordinate,
 * and optional logos, delivery zone and payment types. Nested JSON objects become LogoDTO,
 * BrandLogoDTO and PaymentTypesDTO, while the coordinate and zone use types from the address2
 * package, with CoordinateDTO imported under the alias Coordinate.
 */
package ru.cynetro.igooods.shop.dto

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.CoordinateDTO as Coordinate
import ru.cynetro.igooods.data.dto.address2.DeliveryZone

data class ShopDTO(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("group")
    val group: String,

    @SerializedName("group_en")
    val groupEn: String,

    @SerializedName("header_color")
    val headerColor: String?,

    @SerializedName("short_address")
    val shortAddress: String,

    @SerializedName("logo")
    val logo: LogoDTO?,

    @SerializedName("brand_logo")
    val brandLogo: BrandLogoDTO?,

    @SerializedName("coordinate")
    val coordinate: Coordinate,

    @SerializedName("zone")
    val deliveryZone: DeliveryZone?,

    @SerializedName("payment_types")
    val paymentTypes: PaymentTypesDTO?
)
