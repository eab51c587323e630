/*
 * Holds an order's shop, time slot, service entries, prices, promo code, products and flags, and
 * moves it through Android parcels. writeToParcel emits the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in exactly that sequence. Adding, removing or
 * reordering a field therefore means changing both methods together. MiddleOrderData nests this
 * same layout inside its own parcel.
 */
package ru.cynetro.igooods.order

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.product.Product

data class MiddleOrder(
    val id: Long,
    val shopId: Long,
    val timeSlot: TimeSlot?,
    val serviceInfo: List<ServiceInfo>,
    val lastModified: String?,
    val totalPrice: Double,
    val minimumPrice: Double,
    val promoCode: String?,
    val products: List<Product>?,
    val weight: Int,
    val points: Int?,
    val zoneId: Long?,
    val isFirstOrder: Boolean?,
    val isConsistency: Boolean = true,
) : Parcelable {
    /**
     * Throws IllegalStateException when products is null rather than returning zero; a three-item
     * list gives 3.
     */
    val productsCount: Int
        get() = products?.size
            ?: throw IllegalStateException("products cannot be null")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(shopId)
        // Nullable values are prefixed with a 0/1 presence marker
        if (timeSlot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Later fields only line up if TimeSlot's reader consumes exactly what this call
            // writes.
            timeSlot.writeToParcel(parcel, flags)
        }
        // serviceInfo cannot be null, so it gets a count prefix but no presence marker; an empty
        // list writes just a 0 count.
        parcel.writeInt(serviceInfo.size)
        for (item in serviceInfo) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(lastModified)
        parcel.writeDouble(totalPrice)
        parcel.writeDouble(minimumPrice)
        parcel.writeString(promoCode)
        // Null and empty stay distinct: null writes a single 0, while an empty list writes 1 and
        // then a 0 count.
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(weight)
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        if (zoneId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(zoneId)
        }
        if (isFirstOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFirstOrder) 1 else 0)
        }
        // isConsistency is non-nullable, so it is a bare 0/1 int with no marker; callers that omit
        // it get the default true.
        parcel.writeInt(if (isConsistency) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiddleOrder> {
        override fun createFromParcel(parcel: Parcel): MiddleOrder {
            val id = parcel.readLong()
            val shopId = parcel.readLong()
            // Each read mirrors a write above; a 0 marker means the value was omitted, so nothing
            // more is read for it.
            val timeSlot = if (parcel.readInt() == 0) null else TimeSlot.CREATOR.createFromParcel(parcel)
            val serviceInfoSize = parcel.readInt()
            val serviceInfo = ArrayList<ServiceInfo>(serviceInfoSize)
            for (i in 0 until serviceInfoSize) {
                serviceInfo.add(ServiceInfo.CREATOR.createFromParcel(parcel))
            }
            val lastModified = parcel.readString()
            val totalPrice = parcel.readDouble()
            val minimumPrice = parcel.readDouble()
            val promoCode = parcel.readString()
            // Declared as a nullable ArrayList so the marker-1 branch can fill it in place before
            // it is passed on as List<Product>?.
            val products: ArrayList<Product>?
            if (parcel.readInt() == 0) {
                products = null
            } else {
                val productsSize = parcel.readInt()
                products = ArrayList(productsSize)
                for (i in 0 until productsSize) {
                    products.add(Product.CREATOR.createFromParcel(parcel))
                }
            }
            val weight = parcel.readInt()
            // The marker is always consumed: points=null takes one int, while points=5 takes two,
            // 1 and then 5.
            val points = if (parcel.readInt() == 0) null else parcel.readInt()
            val zoneId = if (parcel.readInt() == 0) null else parcel.readLong()
            val isFirstOrder = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Any nonzero int counts as true, which matches the 1 written for true.
            val isConsistency = parcel.readInt() != 0
            return MiddleOrder(id, shopId, timeSlot, serviceInfo, lastModified, totalPrice, minimumPrice, promoCode, products, weight, points, zoneId, isFirstOrder, isConsistency)
        }

        override fun newArray(size: Int): Array<MiddleOrder?> {
            return arrayOfNulls(size)
        }
    }
}
