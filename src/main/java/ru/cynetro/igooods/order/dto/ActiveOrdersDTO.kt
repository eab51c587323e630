/*
 * Wraps the JSON array under key list as items of OrderDto.
 */
package ru.cynetro.igooods.order.dto

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.order.OrderDTO as OrderDto

data class ActiveOrdersDTO(
    @SerializedName("list")
    val items: List<OrderDto>
)
