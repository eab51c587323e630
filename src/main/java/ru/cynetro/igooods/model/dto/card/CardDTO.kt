/*
 * Gson maps card JSON here; id and pan are declared non-null, while holder, main and brand are
 * nullable.
 */
package ru.cynetro.igooods.model.dto.card

import com.google.gson.annotations.SerializedName

data class CardDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("pan")
    val pan: String,
    @SerializedName("holder")
    val holder: String?,
    @SerializedName("main")
    val main: Boolean?,
    @SerializedName("brand")
    val brand: String?
)
