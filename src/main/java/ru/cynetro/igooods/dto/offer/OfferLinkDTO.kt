/*
 * Holds the offer URL read from JSON key offer_url, which may be null.
 */
package ru.cynetro.igooods.dto.offer

import com.google.gson.annotations.SerializedName

data class OfferLinkDTO(
    @SerializedName("offer_url")
    val offerUrl: String?
)
