/*
 * Pairs a removed product with its substitution state for passing in one Parcel.
 */
package ru.cynetro.igooods.product

import android.os.Parcel
import android.os.Parcelable

data class RemovedProduct(
    val product: Product,
    val type: SubstitutionState,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            // Product writes its own fields first, so reading must consume them through
            // Product.CREATOR before the state name.
            product.writeToParcel(this, flags)
            writeString(type.name)
        }

    companion object CREATOR : Parcelable.Creator<RemovedProduct> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // The state is stored by its enum name, so valueOf throws IllegalArgumentException
                // on an unknown name.
                RemovedProduct(
                    Product.CREATOR.createFromParcel(this),
                    SubstitutionState.valueOf(parcel.readString()!!)
                )
            }
        override fun newArray(size: Int) = arrayOfNulls<RemovedProduct>(size)
    }
}
