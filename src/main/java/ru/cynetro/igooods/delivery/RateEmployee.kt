/*
 * RateEmployee is parceled as the Employee fields followed by the courier type. That embeds one
 * structure inside another without any separator.
 */
package ru.cynetro.igooods.delivery

import android.os.Parcel
import android.os.Parcelable

data class RateEmployee(
    val employee: Employee,
    val type: CourierType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The employee fields are written inline with no header. Reading must therefore start with
        // Employee.CREATOR at this exact position.
        employee.writeToParcel(parcel, flags)
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RateEmployee> = object : Parcelable.Creator<RateEmployee> {
            override fun createFromParcel(parcel: Parcel): RateEmployee {
                return RateEmployee(
                    Employee.CREATOR.createFromParcel(parcel),
                    CourierType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<RateEmployee?> {
                return arrayOfNulls(size)
            }
        }
    }
}
