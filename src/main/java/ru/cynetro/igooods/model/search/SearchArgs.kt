/*
 * Bundles search-screen arguments (mode, category, shop, and an optional order, product list and
 * product id) into a Parcelable. Each nullable field is written as an int presence marker,
 * followed by its value only when the marker is 1. createFromParcel must read these in exactly the
 * order writeToParcel writes them.
 */
package ru.cynetro.igooods.model.search

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.igooods.catalog.view.OrderAddMode
import ru.cynetro.igooods.product.Product

data class SearchArgs(
    val type: OrderAddMode,
    val categoryId: Long,
    val shopId: Long,
    val orderId: Long?,
    val products: List<Product>?,
    val productId: Long?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchArgs> {
        override fun createFromParcel(parcel: Parcel): SearchArgs {
            // The enum travels by name, so valueOf throws if the name is unknown, and !! throws if
            // the string read is null.
            val type = OrderAddMode.valueOf(parcel.readString()!!)
            val categoryId = parcel.readLong()
            val shopId = parcel.readLong()
            val hasOrderId = parcel.readInt()
            val orderId = if (hasOrderId == 0) null else parcel.readLong()
            val hasProducts = parcel.readInt()
            // A present list is a size followed by that many products. Two products are written as
            // 1, 2, then each product's data. An empty list is written as 1, 0 and comes back
            // empty rather than null.
            val products = if (hasProducts == 0) null else {
                ArrayList<Product>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(Product.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val hasProductId = parcel.readInt()
            val productId = if (hasProductId == 0) null else parcel.readLong()
            return SearchArgs(type, categoryId, shopId, orderId, products, productId)
        }

        override fun newArray(size: Int): Array<SearchArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeLong(categoryId)
        parcel.writeLong(shopId)
        if (orderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(orderId)
        }
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            products.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(productId)
        }
    }
}
