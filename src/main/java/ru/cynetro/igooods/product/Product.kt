/*
 * Holds one catalogue product that Gson fills from JSON keys, works out its display price,
 * quantity and discount according to its unit type, and copies itself into and out of an Android
 * Parcel by hand. writeToParcel and ProductCreator.createFromParcel must handle the fields in
 * exactly the same order and encoding. Each nullable non-string field is encoded as a 0/1 presence
 * int, followed by the value only when it is present. Enums travel as their constant names and are
 * rebuilt with valueOf. The five var fields can be reassigned after construction, and their
 * current values are what gets parceled.
 */
package ru.cynetro.igooods.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.advertising.ProductKind
import ru.cynetro.igooods.util.format.PriceFormatter
import java.math.BigDecimal

data class Product(
    @SerializedName("id") val id: Long,
    @SerializedName("model_id") val modelId: Long,
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("name") val name: String,
    @get:JvmName("isFavorite")
    @SerializedName("favorite") val isFavorite: Boolean,
    @SerializedName("type") val type: UnitType?,
    @SerializedName("old_price") val oldPrice: Double,
    @SerializedName("price") val price: Double, // price per item, piece
    @SerializedName("price_per_kg") val pricePerKg: Double, // price per gram * 1000
    @SerializedName("weight") val weight: Int,
    @SerializedName("display_weight") val displayWeight: String?,
    @SerializedName("unit_in_price_per_kg") val unitInPricePerKg: String?,
    @SerializedName("item_weight") val itemWeight: Int,
    val info: String?,
    @SerializedName("composition") val composition: String?,
    @SerializedName("composition_list") val compositionList: List<String>?,
    @SerializedName("picture") val picture: ProductPicture?,
    val amount: Int,
    @SerializedName("comment") val comment: String?,
    @SerializedName("can_added_in_order") val canAddInOrder: Boolean,
    @SerializedName("available") val isAvailable: Boolean,
    @SerializedName("root_category") val rootCategory: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("picture_shape") val isWidePicture: Boolean,
    @SerializedName("sale") val sale: Boolean?,
    @SerializedName("sale_end_date") val saleEndDate: String?,
    @SerializedName("replaced_by") val replacedBy: Long?,
    @SerializedName("product_line_campaign_id") val campaignId: Long?,
    @SerializedName("index") var index: Int?,
    @SerializedName("promotion_id") var promotionId: Long?,
    @SerializedName("promotion_name") var promotionName: String?,
    @SerializedName("location_id") var locationId: ProductKind?,
    @SerializedName("item_list_id") var itemListId: Long?
) : Parcelable {

    // An explicit sale flag always wins, and only when it is null does a positive oldPrice count
    // as a sale: sale=null with oldPrice=120.0 gives true, while sale=false with the same oldPrice
    // gives false.
    fun isSale() = sale ?: (oldPrice > 0)

    fun isPromotion(): Boolean = promotionId != null

    val discount: Double
        get() {
            // A zero price on either side, or a price that is not below oldPrice, yields no
            // discount. This also keeps calculateDiscount from dividing by zero.
            if (price == 0.0 || oldPrice == 0.0 || price == oldPrice || price > oldPrice)
                return 0.0
            return when (type) {
                // WEIGHT and PACK products compare pricePerKg against oldPrice, and every other
                // type compares the per-item price. For example, a PIECE product with price 80.0
                // and oldPrice 100.0 gives (1 - 0.8) * 100 = 20 before rounding.
                UnitType.WEIGHT, UnitType.PACK -> calculateDiscount(pricePerKg, oldPrice)
                else -> calculateDiscount(price, oldPrice)
            }
        }

    // A null part becomes empty, so only the slash separator is guaranteed to be present.
    val fullCategory: String
        get() = "${rootCategory.orEmpty()}/${category.orEmpty()}"

    fun isAdvertising(): Boolean {
        // A campaign id of 0 is treated the same as no campaign.
        return campaignId != null && campaignId != 0L
    }

    fun isWeightOrPackType(): Boolean {
        return UnitType.WEIGHT == type || UnitType.PACK == type
    }

    fun isPackType(): Boolean = UnitType.PACK == type

    fun calculatePrice(): Double {
        return when (type) {
            null -> price
            UnitType.PIECE -> price
            // Building the BigDecimal from the Double's string form keeps the decimal digits as
            // written, so a pricePerKg of 459.9 becomes exactly 0.4599. Dividing by 1000 always
            // terminates, so divide without a MathContext cannot throw.
            UnitType.WEIGHT -> BigDecimal(pricePerKg.toString()).divide(BigDecimal(1000)).toDouble()
            UnitType.PACK -> price
        }
    }

    fun calculateQuantity(): Int {
        return when (type) {
            null -> amount
            UnitType.PIECE -> amount
            // For weight products the quantity is the item count scaled by itemWeight: amount 3
            // with itemWeight 250 gives 750.
            UnitType.WEIGHT -> amount * itemWeight
            UnitType.PACK -> amount
        }
    }

    // The parameters shadow the properties of the same names, so callers choose which pair of
    // prices to compare. The rounding itself is delegated to PriceFormatter.roundPercent.
    private fun calculateDiscount(price: Double, oldPrice: Double): Double {
        return PriceFormatter.roundPercent((1 - price / oldPrice) * 100)
    }

    // The write order here is the read order in ProductCreator. Adding, removing or reordering a
    // field requires the same change there, or every later read will be misaligned.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(modelId)
        out.writeLong(categoryId)
        out.writeString(name)

        out.writeInt(if (isFavorite) 1 else 0)
        // A null type writes only the 0 flag, and a set type writes the flag followed by the enum
        // name.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeDouble(oldPrice)
        out.writeDouble(price)
        out.writeDouble(pricePerKg)
        out.writeInt(weight)

        out.writeString(displayWeight)
        out.writeString(unitInPricePerKg)
        out.writeInt(itemWeight)
        out.writeString(info)
        out.writeString(composition)
        out.writeStringList(compositionList)

        if (picture == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The picture writes its own fields inline and is read back through
            // ProductPicture.CREATOR at the same position.
            picture.writeToParcel(out, flags)
        }

        out.writeInt(amount)
        out.writeString(comment)
        out.writeInt(if (canAddInOrder) 1 else 0)
        out.writeInt(if (isAvailable) 1 else 0)
        out.writeString(rootCategory)
        out.writeString(category)
        out.writeInt(if (isWidePicture) 1 else 0)

        // sale has three states: flag 0 means null, otherwise flag 1 is followed by 0 or 1 for
        // false or true.
        if (sale == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (sale) 1 else 0)
        }

        out.writeString(saleEndDate)

        if (replacedBy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(replacedBy)
        }

        if (campaignId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(campaignId)
        }

        if (index == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The var properties cannot be smart-cast after the null check, which is why they are
            // asserted non-null here.
            out.writeInt(index!!)
        }

        if (promotionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(promotionId!!)
        }

        out.writeString(promotionName)


        if (locationId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The name is restored with ProductKind.valueOf, which throws if no constant with that
            // name exists.
            out.writeString(locationId!!.name)
        }

        if (itemListId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(itemListId!!)
        }

    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator()

        private class ProductCreator : Parcelable.Creator<Product> {
            // The arguments follow the constructor order, which matches the write order. name is
            // asserted non-null because the property does not accept null.
            override fun createFromParcel(parcel: Parcel) = Product(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0)
                    null
                else
                    UnitType.valueOf(parcel.readString()!!),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else ProductPicture.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProductKind.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

            // The array comes back filled with nulls, as Parcelable.Creator expects.
            override fun newArray(size: Int) = arrayOfNulls<Product>(size)
        }
    }
}
