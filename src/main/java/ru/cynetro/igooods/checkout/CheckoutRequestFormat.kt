package ru.cynetro.igooods.checkout

import java.text.SimpleDateFormat
import java.util.Locale
import ru.cynetro.igooods.address.AddressType
import ru.cynetro.igooods.address.Coordinate
import ru.cynetro.igooods.data.dto.address2.CoordinateDTO
import ru.cynetro.igooods.mapper.address.AddressEntranceKt
import ru.cynetro.igooods.mapper.address.CoordinateMappingKt
import ru.cynetro.igooods.util.JsonConverters

/**
 * Formats the order's delivery dates the way the API writes dates (JsonConverters.DATE_FORMAT).
 */
val DEFAULT_FORMATTER = SimpleDateFormat(JsonConverters.DATE_FORMAT, Locale.US)

/** Extension form of the entrance mapping, for the order request's address. */
fun AddressType?.addressEntranceToString(): String? = AddressEntranceKt.addressEntranceToString(this)

/** Extension form of the coordinate mapping, for the order request's address. */
fun Coordinate.toDTO(): CoordinateDTO = CoordinateMappingKt.toDTO(this)
