/*
 * Describes one order as read from JSON, with Gson mapping each snake_case key onto a property
 * through @SerializedName. It nests other DTOs: the delivery time slot, the place as an address,
 * the picker and courier as employees, the shop, the ordered and missing products, and an optional
 * picker_decline record.
 */
package ru.cynetro.igooods.data.dto.order

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.cynetro.igooods.data.dto.address2.AddressDTO as Address
import ru.cynetro.igooods.data.dto.address2.ServiceInfo
import ru.cynetro.igooods.data.dto.address2.TimeSlot
import ru.cynetro.igooods.data.dto.employee.Employee
import ru.cynetro.igooods.product.dto.ProductDTO
import ru.cynetro.igooods.shop.dto.ShopDTO

/**
 * Several properties are named unlike their keys: delivery_date fills timeSlot, place fills
 * address, min_price fills minimumPrice and first_order fills isFirstOrder. Renaming a property
 * leaves parsing unchanged, while editing a key string changes which JSON field is read. Gson
 * fills fields reflectively, so an absent key can leave a non-null property such as statusDate
 * null.
 */
data class OrderDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("shop_id") val shopId: Long,
    @SerializedName("delivery_date") val timeSlot: TimeSlot?,
    @SerializedName("service_info") val serviceInfo: List<ServiceInfo>,
    @SerializedName("miss_products") val missProducts: List<ProductDTO>?,
    @SerializedName("last_modified") val lastModified: String?,
    @SerializedName("total_price") val totalPrice: Double,
    @SerializedName("min_price") val minimumPrice: Double,
    @SerializedName("invoice") val invoice: String?,
    @SerializedName("promocode") val promoCode: String?,
    @SerializedName("products") val products: List<ProductDTO>?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("weight") val weight: Int,
    @SerializedName("count_products")  val countProducts: Int?,
    @SerializedName("points") val points: Int?,
    @SerializedName("create_date") val createDate: Date?,
    @SerializedName("status_date") val statusDate: Date,
    @SerializedName("place") val address: Address?,
    @SerializedName("status") val status: String?,
    @SerializedName("payment_type") val paymentType: String?,
    @SerializedName("picker") val picker: Employee?,
    @SerializedName("courier") val courier: Employee?,
    @SerializedName("need_evaluation") val needEvaluation: Boolean,
    @SerializedName("comment") val comment: String?,
    @SerializedName("zone_id") val zoneId: Long?,
    @SerializedName("shop") val shop: ShopDTO?,
    @SerializedName("first_order") val isFirstOrder: Boolean?,
    @SerializedName("picker_decline") val pickerDecline: PickerDeclineDTO?
)
