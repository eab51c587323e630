/*
 * Registration parcels an optional token, User and Order; each nullable object is preceded by a 0
 * or 1 flag that tells the reader whether to call that type's CREATOR.
 */
package ru.cynetro.igooods.registration

import android.os.Parcel
import android.os.Parcelable

import ru.cynetro.igooods.order.Order
import ru.cynetro.igooods.user.User

data class Registration(
    val token: String?,
    val user: User?,
    val order: Order?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(token)
        // A null user writes only the 0, so the reader must check the flag before reading any User
        // data; order follows the same rule.
        out.writeInt(if (user == null) 0 else 1)
        if (user != null)
            user.writeToParcel(out, i)
        out.writeInt(if (order == null) 0 else 1)
        if (order != null)
            order.writeToParcel(out, i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Registration> = RegistrationCreator()

        private class RegistrationCreator : Parcelable.Creator<Registration> {
            override fun createFromParcel(parcel: Parcel): Registration {
                // Arguments are evaluated left to right, which keeps the reads in the writer's
                // sequence: token, user flag, user, order flag, order.
                return Registration(
                    parcel.readString(), if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(
                        parcel
                    ), if (parcel.readInt() != 0) Order.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(i: Int): Array<Registration?> {
                return arrayOfNulls(i)
            }
        }
    }
}
