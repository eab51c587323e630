/*
 * Turns address models into single display strings. The checkout helper builds an apartment, stage
 * and porch line from resource texts. The address builder joins city, street, building, wing, unit
 * and apartment with separators, and falls back to the stored full address when it builds nothing.
 * A one-argument wrapper always takes the non-simple path.
 */
package ru.cynetro.igooods.address3

import android.text.TextUtils
import ru.cynetro.igooods.R
import ru.cynetro.igooods.address.Address
import ru.cynetro.igooods.address.YesNo
import ru.cynetro.igooods.checkout.adapter.model.AddressData
import ru.cynetro.igooods.infra.resource.ResourceProvider

/**
 * Each part after the first gets ", " in front, so apartment "12" and porch "3" give the building
 * prefix, " 12, 3 " and the lower-cased porch hint. The stage part always ends with a trailing
 * space.
 */
fun AddressData.formatExtraAddress(resourceManager: ResourceProvider): String {
    val result = StringBuilder()
    if (!apartment.isNullOrEmpty()) {
        result.append(resourceManager.getString(R.string.checkout_building_prefix))
        result.append(" ")
        result.append(apartment)
    }
    if (!stage.isNullOrEmpty()) {
        if (result.isNotEmpty()) {
            result.append(",")
            result.append(" ")
        }
        result.append(stage)
        result.append(" ")
        result.append(resourceManager.getString(R.string.checkout_stage_postfix))
        result.append(" ")
        // The note is added only when the flag is exactly NO; any other value adds nothing.
        if (elevatorExist == YesNo.NO) {
            result.append(resourceManager.getString(R.string.checkout_no_elevator_info))
            result.append(" ")
        }
    }
    if (!porch.isNullOrEmpty()) {
        if (result.isNotEmpty()) {
            result.append(",")
            result.append(" ")
        }
        result.append(porch)
        result.append(" ")
        result.append(porchHintWithoutStar.toLowerCase())
    }
    return result.toString()
}

fun Address.buildAddressParts(displayApartment: Boolean, simple: Boolean = false): String {
    // In simple mode without the apartment, the stored full address is returned as it is, when it
    // is present.
    if (!displayApartment && !fullAddressWithoutFlat.isNullOrEmpty() && simple) {
        return fullAddressWithoutFlat
    }
    val addressSB = StringBuilder()

    if (simple && !TextUtils.isEmpty(city)) {
        addressSB.append(city)
    }

    if (!TextUtils.isEmpty(street)) {
        if (!TextUtils.isEmpty(addressSB)) {
            addressSB.append(", ")
        }
        addressSB.append(street)
        // The separator ends in a space, so the building check below adds no second one.
        addressSB.append(", ")
    } else if (!TextUtils.isEmpty(city)) {
        if (!simple) {
            addressSB.append(city)
        }
        addressSB.append(", ")
    }

    if (!TextUtils.isEmpty(building)) {
        // Adds a space only after text that doesn't already end in one. For example, simple mode
        // with a city but no street gives "City, " and then "City, 5".
        if (!TextUtils.isEmpty(addressSB) && !addressSB.endsWith(" ")) {
            addressSB.append(" ")
        }
        addressSB.append(building)
    }
    if (!TextUtils.isEmpty(wing)) {
        // The wing and unit markers are glued to the building with no separator.
        addressSB.append("к").append(wing)
    }
    if (!TextUtils.isEmpty(unit)) {
        addressSB.append("c").append(unit)
    }

    if (displayApartment && !apartment.isNullOrEmpty()) {
        addressSB.append(", ").append("кв. ").append(apartment)
    }
    val addressStr = addressSB.toString()
    // When no part produced text, the stored full address is used, or "" when that is null.
    return if (addressStr.isEmpty()) {
        fullAddressWithoutFlat ?: ""
    } else {
        addressSB.toString()
    }
}


fun Address.buildAddress(displayApartment: Boolean): String {
    return buildAddressParts(displayApartment)
}
