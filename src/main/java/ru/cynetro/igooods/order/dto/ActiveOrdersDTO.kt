package ru.cynetro.igooods.order.dto

import com.google.gson.annotations.SerializedName

/**
 * Items come from the "list" key; Gson ignores Kotlin non-null typing.
 */
data class ActiveOrdersDTO(
    @SerializedName("list")
    val items: List<OrderDto>
)
