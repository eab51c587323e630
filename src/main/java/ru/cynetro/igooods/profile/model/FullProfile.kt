/*
 * Bundles the user, current order, city, shop, address, favorite count, lastUnevaluatedOrderId and
 * A/B tests into one Parcelable value. Every field is nullable. Each is written as an int flag (0
 * absent, 1 present), followed when present by the nested object's own parcel data, and the
 * creator consumes the same flags in the same order. Each nested type must read exactly what it
 * writes, because a misaligned read in one would shift every field after it.
 */
package ru.cynetro.igooods.profile.model

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.igooods.address.Address
import ru.cynetro.igooods.city.City
import ru.cynetro.igooods.favorite.FavoriteCount
import ru.cynetro.igooods.model.delivery.Shop
import ru.cynetro.igooods.order.MiddleOrder
import ru.cynetro.igooods.user.User

data class FullProfile(
    val user: User?,
    val order: MiddleOrder?,
    val city: City?,
    val shop: Shop?,
    val address: Address?,
    val favoriteCount: FavoriteCount?,
    val lastUnevaluatedOrderId: Long?,
    val abTests: List<ABTest>?
) : Parcelable {
    companion object {
        @JvmField
        @SuppressWarnings("unused")
        val CREATOR: Parcelable.Creator<FullProfile> = FullProfileCreator()
        private class FullProfileCreator : Parcelable.Creator<FullProfile> {
            override fun createFromParcel(In: Parcel): FullProfile = FullProfile(
                user = if (In.readInt() == 0) null else User.CREATOR.createFromParcel(In),
                order = if (In.readInt() == 0) null else MiddleOrder.CREATOR.createFromParcel(In),
                city = if (In.readInt() == 0) null else City.CREATOR.createFromParcel(In),
                shop = if (In.readInt() == 0) null else Shop.CREATOR.createFromParcel(In),
                address = if (In.readInt() == 0) null else Address.CREATOR.createFromParcel(In),
                favoriteCount = if (In.readInt() == 0) null else FavoriteCount.CREATOR.createFromParcel(In),
                lastUnevaluatedOrderId = if (In.readInt() == 0) null else In.readLong(),
                abTests = if (In.readInt() == 0) null else {
                    // The size comes after the presence flag and before the elements, so an empty
                    // list stays distinct from null: it is a flag of 1 followed by a size of 0.
                    val size = In.readInt()
                        mutableListOf<ABTest>().apply { repeat(size) { add(ABTest.CREATOR.createFromParcel(In)) } }
                }
            )
            override fun newArray(size: Int): Array<FullProfile?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (user == null) out.writeInt(0) else { out.writeInt(1); user.writeToParcel(out, flags) }
        if (order == null) out.writeInt(0) else { out.writeInt(1); order.writeToParcel(out, flags) }
        if (city == null) out.writeInt(0) else { out.writeInt(1); city.writeToParcel(out, flags) }
        if (shop == null) out.writeInt(0) else { out.writeInt(1); shop.writeToParcel(out, flags) }
        if (address == null) out.writeInt(0) else { out.writeInt(1); address.writeToParcel(out, flags) }
        if (favoriteCount == null) out.writeInt(0) else { out.writeInt(1); favoriteCount.writeToParcel(out, flags) }
        if (lastUnevaluatedOrderId == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(lastUnevaluatedOrderId) }
        // For two tests this writes 1, then 2, then each ABTest's fields in list order. The
        // creator reads them back into a mutable list of that size.
        if (abTests == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(abTests.size); abTests.forEach { it.writeToParcel(out, flags) } }
    }
}
