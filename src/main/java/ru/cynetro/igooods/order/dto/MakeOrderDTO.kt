/*
 * Pairs a MadeOrderDTO from key order with the user object from key user.
 */
package ru.cynetro.igooods.order.dto

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.user.UserDTO as UserDto

data class MakeOrderDTO(
    @SerializedName("order")
    val item: MadeOrderDTO,
    @SerializedName("user")
    val user: UserDto
)
