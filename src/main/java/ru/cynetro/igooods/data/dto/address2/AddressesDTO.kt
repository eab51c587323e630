/*
 * Wraps the addresses sent under the JSON key list.
 */
package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName

data class AddressesDTO (
    @SerializedName("list")
    val items: List<AddressDTO>
)
