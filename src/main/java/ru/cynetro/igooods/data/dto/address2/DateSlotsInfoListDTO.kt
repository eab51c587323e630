/*
 * Wraps all per-date slot groups sent under the JSON key list.
 */
package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName

data class DateSlotsInfoListDTO (
    @SerializedName("list")
    val list: List<DateSlotsInfoDTO>
)
