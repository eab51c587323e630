/*
 * Gson fills the "force_update" flag here, which is nullable, so callers must handle null.
 */
package ru.cynetro.igooods.data.dto.update

import com.google.gson.annotations.SerializedName

data class HardUpdateDTO(
    @SerializedName("force_update")
    val forceUpdate: Boolean?,
)
