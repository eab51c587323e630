package ru.cynetro.igooods.model.mapper.address

import ru.cynetro.igooods.address.Address
import ru.cynetro.igooods.data.dto.address2.AddressDTO
import ru.cynetro.igooods.mapper.address.AddressMappingKt

// Extension form of the address mapper in mapper.address, for Kotlin callers.

fun Address.toDTO(): AddressDTO = AddressMappingKt.toDTO(this)
