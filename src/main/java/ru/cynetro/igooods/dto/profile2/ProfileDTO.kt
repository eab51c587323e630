/*
 * Gson wrapper that reads the user object from the JSON key "user", and is null when that key is
 * absent.
 */
package ru.cynetro.igooods.dto.profile2

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.user.UserDTO as UserDto

data class ProfileDTO(@SerializedName("user") val user: UserDto?)
