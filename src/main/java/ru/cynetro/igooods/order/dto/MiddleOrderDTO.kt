/*
 * Order snapshot parsed from JSON with shop, delivery slot, service info, prices, promo code,
 * products, weight, points and zone; nested objects map to TimeSlot, ServiceInfo, ProductDTO and
 * ShopDTO.
 */
package ru.cynetro.igooods.order.dto

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.ServiceInfo
import ru.cynetro.igooods.data.dto.address2.TimeSlot
import ru.cynetro.igooods.product.dto.ProductDTO
import ru.cynetro.igooods.shop.dto.ShopDTO

/**
 * Gson matches the SerializedName keys rather than the property names, so renaming timeSlot,
 * minimumPrice or promoCode in Kotlin leaves parsing unchanged.
 */
data class MiddleOrderDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("shop_id")
    val shopId: Long,
    @SerializedName("delivery_date")
    val timeSlot: TimeSlot?,
    @SerializedName("service_info")
    val serviceInfo: List<ServiceInfo>,
    @SerializedName("last_modified")
    val lastModified: String?,
    @SerializedName("total_price")
    val totalPrice: Double,
    @SerializedName("min_price")
    val minimumPrice: Double,
    @SerializedName("promocode")
    val promoCode: String?,
    @SerializedName("products")
    val products: List<ProductDTO>?,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("points")
    val points: Int?,
    @SerializedName("zone_id")
    val zoneId: Long?,
    @SerializedName("shop")
    val shop: ShopDTO?,
    @SerializedName("first_order")
    val isFirstOrder: Boolean?,
)
