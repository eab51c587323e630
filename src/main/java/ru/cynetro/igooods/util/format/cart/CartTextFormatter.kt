/*
 * Builds the readable weight or volume line for a cart product and returns a product copy that
 * holds it in displayWeight. withDisplayText picks a builder by unit type. Each builder decides
 * between kilograms and grams, or liters and milliliters, through isMeasuredInKilograms. It then
 * renders either one item's weight when amount is 0 or the total from totalWeightText, and adds
 * the label from unitLabel. Every text piece is read from app string resources through
 * App.instance.
 */
@file:JvmName("CartTextFormatter")

package ru.cynetro.igooods.util.format.cart

import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.product.UnitType
import ru.cynetro.igooods.util.format.PriceFormatter

fun Product.withDisplayText(): Product {
    return copy(
        displayWeight = when (type) {
            UnitType.PACK -> describeItem(this)
            UnitType.WEIGHT -> describeApproximate(this)
            else -> describeWeightItem(this)
        }
    )
}

private fun describeWeightItem(product: Product): String {
    val useKg = isMeasuredInKilograms(product)
    // An amount of 0 shows a single item's weight; a 1500 g item is shown as 1,5 in kilograms.
    val renderedWeight = if (product.amount == 0) {
        if (useKg) PriceFormatter.formatWeight(product.itemWeight / 1000.0)
        else product.itemWeight.toString()
    } else {
        totalWeightText(product, useKg)
    }
    return appendUnit(renderedWeight, product, useKg)
}

private fun describeItem(product: Product): String {
    val useKg = isMeasuredInKilograms(product)
    val renderedWeight = if (product.amount == 0) {
        // Joins the for-one text, the unit label, the packing text and one item's weight;
        // appendUnit then adds the unit label a second time after it.
        localize(R.string.for_one) + " " + unitLabel(product, true) + localize(R.string.packing) + " " + if (useKg) PriceFormatter.formatWeight(
            product.itemWeight / 1000.0
        ) else product.itemWeight
    } else {
        totalWeightText(product, useKg)
    }
    return appendUnit(renderedWeight, product, useKg)
}

fun appendUnit(renderedWeight: String, product: Product, useKg: Boolean) =
    renderedWeight + " " + unitLabel(product, useKg)

fun unitLabel(product: Product, useKg: Boolean): String {
    // Liquids are detected by comparing unitInPricePerKg with the localized liters string; any
    // other value falls back to mass units.
    return if (product.unitInPricePerKg == localize(R.string.liters)) {
        localize(if (useKg) R.string.liters else R.string.milliliters)
    } else {
        localize(if (useKg) R.string.kilograms else R.string.grams)
    }
}

private fun describeApproximate(product: Product): String {
    if (product.amount == 0) {
        // With an amount of 0, this shows only the for-one text and the large unit, with no
        // number.
        return localize(R.string.for_one) + " " + unitLabel(product, true)
    }
    val useKg = isMeasuredInKilograms(product)
    return localize(R.string.tilde) + totalWeightText(product, useKg) + " " + unitLabel(
        product,
        useKg
    )
}

private fun totalWeightText(product: Product, useKg: Boolean): String {
    return if (useKg) {
        // Multiplies item weight by amount; for example, 250 times 5 is 1250, which is shown as
        // 1,25 in the kilogram case.
        PriceFormatter.formatWeight(product.itemWeight * product.amount / 1000.0)
    } else {
        (product.itemWeight * product.amount).toString()
    }
}

private fun localize(stringId: Int): String {
    return App.instance.getString(stringId)
}

/**
 * An amount of 0 counts as one item, so a single 1000 g item already switches to kilograms, while
 * 3 items of 250 g stay at 750 g.
 */
private fun isMeasuredInKilograms(product: Product) =
    (if (product.amount == 0) 1 else product.amount) * product.itemWeight >= 1000
