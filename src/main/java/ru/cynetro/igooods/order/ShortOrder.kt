/*
 * Summarises an order as its id, status, delivery time slot, status date, total price, shop and
 * optional address, and flattens it into a Parcel field by field. The nested TimeSlot, ShortShop
 * and ShortAddress are written inline and read back through their own CREATORs. This means the
 * reading constructor has to consume fields in exactly the sequence writeToParcel emits them.
 */
package ru.cynetro.igooods.order

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ru.cynetro.igooods.address.ShortAddress
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.model.delivery.ShortShop

data class ShortOrder(
        val id: Long,
        val status: OrderStatus,
        val timeSlot: TimeSlot,
        val statusDate: Date,
        val totalPrice: Double,
        val shop: ShortShop,
        val address: ShortAddress?
) : Parcelable {

    /**
     * Status is restored from its enum name, and the date through Java serialization. A null date
     * makes the cast throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            OrderStatus.valueOf(parcel.readString()!!),
            TimeSlot.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Date,
            parcel.readDouble(),
            ShortShop.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ShortAddress.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * True only for the FILLED status; every other status gives false.
     */
    fun isFilled(): Boolean {
        return OrderStatus.FILLED == status
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(status.name)
        timeSlot.writeToParcel(parcel, flags)
        parcel.writeSerializable(statusDate)
        parcel.writeDouble(totalPrice)
        shop.writeToParcel(parcel, flags)

        // The address is optional: 0 marks its absence, while 1 comes before the nested address
        // data.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShortOrder> {
        override fun createFromParcel(parcel: Parcel) = ShortOrder(parcel)

        override fun newArray(size: Int): Array<ShortOrder?> = arrayOfNulls(size)
    }
}
