package ru.cynetro.igooods.model.mapper.user

import ru.cynetro.igooods.data.dto.user.UserDTO
import ru.cynetro.igooods.mapper.profile.UserMapperKt
import ru.cynetro.igooods.user.User

// Extension form of the user mapper in mapper.profile, for Kotlin callers.

fun UserDTO.toDAO(): User = UserMapperKt.toDAO(this)
