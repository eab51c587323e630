/*
 * Gson maps a registration reply: an optional token and user, with the JSON cart object read into
 * order as an OrderDto.
 */
package ru.cynetro.igooods.model.dto.registration

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.order.OrderDTO as OrderDto
import ru.cynetro.igooods.data.dto.user.UserDTO as UserDto

data class RegistrationDTO(
    @SerializedName("token")
    val token: String?,
    @SerializedName("user")
    val user: UserDto?,
    @SerializedName("cart")
    val order: OrderDto?
)
