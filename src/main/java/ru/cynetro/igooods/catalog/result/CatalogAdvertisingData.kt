/*
 * Wraps advertising product sets as one catalog block of type ADVERTISING.
 */
package ru.cynetro.igooods.catalog.result

import ru.cynetro.igooods.advertising.AdvertisingProductsSet

data class CatalogAdvertisingData(
    val productSets: List<AdvertisingProductsSet>
) : DisplayCondition() {
    override val blockType: BlockType
        get() = BlockType.ADVERTISING
}
