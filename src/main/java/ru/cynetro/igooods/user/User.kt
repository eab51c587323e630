/*
 * Parcelable user profile that Gson can fill from JSON, with snake_case keys mapped through
 * SerializedName. writeToParcel writes the fields in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so both sides must change
 * together. Nullable strings are written directly, while nullable Ints carry a presence flag.
 */
package ru.cynetro.igooods.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class User(
    val id: Long,
    val name: String?,
    val phone: String?,
    @SerializedName("unconfirmed_phone")
    val unconfirmedPhone: String?,
    val email: String?,
    val points: Int?,
    @SerializedName("avatar_url")
    val avatar: String?,
    @SerializedName("count_friends_use_promocode")
    val promoCodeFriends: Int?,
    @SerializedName("promocode")
    val promoCode: String?,
    @SerializedName("unconfirmed_email")
    val unconfirmedEmail: String?,
    @SerializedName("active_orders_count")
    val activeOrders: Int?,
    @SerializedName("total_orders_count")
    val totalOrders: Int?
) : Parcelable {

    // Each nullable Int is preceded by a presence flag: 0 for null, 1 when a value follows
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is a primitive Long and is written without any flag.
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(unconfirmedPhone)
        parcel.writeString(email)
        // For example, points = 42 writes 1 then 42, while null writes only 0, which keeps the
        // later fields aligned.
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        parcel.writeString(avatar)
        if (promoCodeFriends == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promoCodeFriends)
        }
        parcel.writeString(promoCode)
        parcel.writeString(unconfirmedEmail)
        if (activeOrders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activeOrders)
        }
        if (totalOrders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalOrders)
        }
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                // Each nullable Int reads its flag first. A 0 yields null and skips the second
                // readInt, so the next read lands on the following field.
                return User(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // Returns an array of nulls that the framework fills when unparceling User arrays.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
