/*
 * Holds an optional address, sent under the key place, and an optional zone id, sent under
 * zone_id; both default to null, so either can be omitted.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.AddressDTO as Address

data class CalculateOrderParams(
        @SerializedName("place")
        val address: Address? = null,
        @SerializedName("zone_id")
        val deliveryZoneId: Long? = null
)
