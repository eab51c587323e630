/*
 * Holds the filter applied to a child category, with optional price bounds and optional filter
 * groups, and writes it into an Android Parcel and back. writeToParcel and the creator must stay
 * in step. Each nullable field is preceded by an int flag (0 for null, 1 for present), and the
 * filter list also carries its size, so any change to the field order on one side must be made on
 * the other.
 */
package ru.cynetro.igooods.catalog.sort

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.igooods.filter.FilterGroup
import kotlin.math.ceil

data class AppliedFilter(
    val childCategoryId: Long,
    val priceFrom: Double? = null,
    val priceTo: Double? = null,
    val filters: List<FilterGroup>? = null,
) : Parcelable {

    val priceFromInt
        get() = priceFrom?.toInt()

    /**
     * Rounds the upper bound up, so 149.2 becomes 150, while priceFromInt truncates, so 99.9
     * becomes 99.
     */
    val priceToInt
        get() = priceTo?.let { ceil(it).toInt() }

    companion object {
        @JvmField
        @SuppressWarnings("unused")
        val CREATOR: Parcelable.Creator<AppliedFilter> = AppliedFilterCreator()
        private class AppliedFilterCreator : Parcelable.Creator<AppliedFilter> {
            override fun createFromParcel(In: Parcel): AppliedFilter = AppliedFilter(
                childCategoryId = In.readLong(),
                priceFrom = if (In.readInt() == 0) null else In.readDouble(),
                priceTo = if (In.readInt() == 0) null else In.readDouble(),
                filters = if (In.readInt() == 0) null else {
                    val size = In.readInt()
                    mutableListOf<FilterGroup>().apply { repeat(size) { add(FilterGroup.CREATOR.createFromParcel(In)) } }
                },
            )
            override fun newArray(size: Int): Array<AppliedFilter?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(childCategoryId)
        if (priceFrom == null) out.writeInt(0) else { out.writeInt(1); out.writeDouble(priceFrom) }
        if (priceTo == null) out.writeInt(0) else { out.writeInt(1); out.writeDouble(priceTo) }
        if (filters == null) out.writeInt(0) else {
            out.writeInt(1); out.writeInt(filters.size); filters.forEach { it.writeToParcel(out, flags) }
        }
    }
}
