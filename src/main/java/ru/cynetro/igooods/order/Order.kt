/*
 * Carries an order together with its shop, time slot, products, address, staff, payment and status
 * details, and implements Parcelable so it can be passed between Android components. writeToParcel
 * writes the fields in one fixed order and CREATOR.createFromParcel reads them back in exactly
 * that order. Changing, adding or reordering a field on one side without the other shifts every
 * later read. Nullable values are preceded by an int flag, 0 for null and 1 for present. Lists are
 * written as a count followed by their items, and enums travel as their constant names.
 */
package ru.cynetro.igooods.order

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.igooods.address.Address
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.delivery.Employee
import ru.cynetro.igooods.model.delivery.Shop
import ru.cynetro.igooods.model.payment.PaymentType
import ru.cynetro.igooods.product.Product
import java.util.Date

/**
 * The isConsistency default of true applies only when constructing directly; unparceling always
 * passes the value that was written.
 */
data class Order(
    val id: Long,
    val shopId: Long,
    val timeSlot: TimeSlot?,
    val serviceInfo: List<ServiceInfo>,
    val missProducts: List<Product>?,
    val lastModified: String?,
    val totalPrice: Double,
    val minimumPrice: Double,
    val invoice: String?,
    val promoCode: String?,
    val products: List<Product>?,
    val currency: String?,
    val weight: Int,
    val countProducts: Int?,
    val points: Int?,
    val createDate: Date?,
    val statusDate: Date?,
    val address: Address?,
    val status: OrderStatus,
    val paymentType: PaymentType,
    val picker: Employee?,
    val courier: Employee?,
    val needEvaluation: Boolean,
    val comment: String?,
    val zoneId: Long?,
    val shop: Shop?,
    val isFirstOrder: Boolean?,
    val declineReason: ConfirmationResult?,
    val isConsistency: Boolean = true
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(source: Parcel): Order {
            // Arguments are positional and must follow both the constructor order and the order
            // used in writeToParcel.
            return Order(
                source.readLong(),
                source.readLong(),
                if (source.readInt() == 0) null else TimeSlot.CREATOR.createFromParcel(source),
                // lists are written as a size followed by the items, without per-item markers
                source.readInt().let { count ->
                    ArrayList<ServiceInfo>(count).apply {
                        repeat(count) { add(ServiceInfo.CREATOR.createFromParcel(source)) }
                    }
                },
                if (source.readInt() == 0) null else source.readInt().let { count ->
                    ArrayList<Product>(count).apply {
                        repeat(count) { add(Product.CREATOR.createFromParcel(source)) }
                    }
                },
                source.readString(),
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt().let { count ->
                    ArrayList<Product>(count).apply {
                        repeat(count) { add(Product.CREATOR.createFromParcel(source)) }
                    }
                },
                source.readString(),
                source.readInt(),
                if(source.readInt() == 0) null else source.readInt(),
                if(source.readInt() == 0) null else source.readInt(),
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
                if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source),
                OrderStatus.valueOf(source.readString()!!),
                PaymentType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else Employee.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Employee.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else Shop.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else ConfirmationResult.valueOf(source.readString()!!),
                source.readInt() != 0
            )
        }

        /**
         * Allocates the array that Parcel fills when reading a typed array of Order.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The received flags are passed on unchanged to every nested writeToParcel call.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeLong(id)
        dest.writeLong(shopId)
        if (timeSlot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timeSlot.writeToParcel(dest, flags)
        }
        // serviceInfo is non-null, so only the count is written, with no presence flag. An empty
        // list writes a single 0.
        serviceInfo.let {
            dest.writeInt(it.size)
            it.forEach { info ->
                run { info.writeToParcel(dest, flags) }
            }
        }
        // The presence flag tells the reader whether a count and items follow.
        if (missProducts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            missProducts?.let {
                dest.writeInt(it.size)
                it.forEach { product ->
                    run { product.writeToParcel(dest, flags) }
                }
            }
        }
        dest.writeString(lastModified)
        dest.writeDouble(totalPrice)
        dest.writeDouble(minimumPrice)
        dest.writeString(invoice)
        dest.writeString(promoCode)
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            products?.let {
                dest.writeInt(it.size)
                it.forEach { product ->
                    run { product.writeToParcel(dest, flags) }
                }
            }
        }
        dest.writeString(currency)
        dest.writeInt(weight)
        // A nullable Int is written as a flag plus its value: 5 becomes 1, 5, and null becomes
        // just 0.
        if (countProducts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(countProducts)
        }
        if (points == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(points)
        }
        dest.writeSerializable(createDate)
        dest.writeSerializable(statusDate)
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        // Enums are stored by name, so the reader depends on these names staying stable.
        dest.writeString(status.name)
        dest.writeString(paymentType.name)
        if (picker == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            picker.writeToParcel(dest, flags)
        }
        if (courier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            courier.writeToParcel(dest, flags)
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (needEvaluation) 1 else 0)
        dest.writeString(comment)
        if (zoneId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(zoneId)
        }
        if (shop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shop.writeToParcel(dest, flags)
        }
        // This keeps three distinct states: null writes 0, false writes 1, 0, and true writes 1,
        // 1.
        if (isFirstOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFirstOrder) 1 else 0)
        }
        // Only the enum name is written after the flag, which the reader turns back into a
        // constant with valueOf.
        if (declineReason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(declineReason.name)
        }
        // This is the final value in the stream, and createFromParcel consumes it last.
        dest.writeInt(if (isConsistency) 1 else 0)
    }
}
