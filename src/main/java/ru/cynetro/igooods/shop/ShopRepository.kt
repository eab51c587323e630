/*
 * Declares how shop data is read and set: synchronous getters and a setter for the selected shop,
 * Rx lookups by coordinate or id, and the reset inherited from Clearable.
 */
package ru.cynetro.igooods.shop

import io.reactivex.Single
import ru.cynetro.igooods.address.Coordinate
import ru.cynetro.igooods.model.delivery.Shop
import ru.cynetro.igooods.data.Clearable

interface ShopRepository: Clearable {

    fun getShopTitle(): String?

    fun getShopId(): Long

    fun getSelectedShop(): Shop?

    fun setSelectedShop(shop: Shop)

    fun getShopAddress(): Shop?

    fun searchShops(coordinate: Coordinate): Single<List<Shop>>

    fun getShop(id: Long): Single<Shop>

    companion object ShopGroupFormatter {
        /** The formatter as Java callers reach it: ShopRepository.formatter. */
        @JvmField
        val formatter: ShopGroupFormatter = this

        // The first character is made uppercase and the rest lowercase, e.g. "grocery" becomes
        // "Grocery" and "ABC" becomes "Abc". A single character is returned unchanged.
        fun formatGroup(shopGroup: String): String {
            return if (shopGroup.length > 1) {
                shopGroup.toLowerCase()
                shopGroup.substring(0, 1).toUpperCase() + shopGroup.substring(1).toLowerCase()
            } else {
                shopGroup
            }
        }
    }
}
