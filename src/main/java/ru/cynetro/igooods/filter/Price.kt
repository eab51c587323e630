/*
 * A price range is held as two doubles. It is parceled as from then to, and it exposes integer
 * bounds.
 */
package ru.cynetro.igooods.filter

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.ceil

data class Price(
    val from: Double,
    val to: Double
) : Parcelable {

    val fromInt
        get() = from.toInt()

    val toInt
        get() = ceil(to).toInt()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(from)
        parcel.writeDouble(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                return Price(
                    parcel.readDouble(),
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }
}
