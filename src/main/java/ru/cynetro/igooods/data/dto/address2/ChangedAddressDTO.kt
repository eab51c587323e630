/*
 * Carries the address sent under place, which may be null.
 */
package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName

data class ChangedAddressDTO(
    @SerializedName("place")
    val place: AddressDTO?
)
