/*
 * Bundles a shop, its categories and an optional time slot, product set and advertising sets into
 * one value; unlike the block classes, it does not extend DisplayCondition.
 */
package ru.cynetro.igooods.catalog.result

import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.advertising.AdvertisingProductsSet
import ru.cynetro.igooods.catalog.listtype.Category
import ru.cynetro.igooods.model.delivery.Shop
import ru.cynetro.igooods.productset.ProductSet

data class CatalogResult(
    val shop: Shop,
    val timeSlot: TimeSlot?,
    val productSet: ProductSet?,
    val categories: List<Category>,
    val advertisingProductSets: List<AdvertisingProductsSet>?
)
