/*
 * Wraps an optional user so it can travel in a Parcel, writing an int presence marker before the
 * user's own data.
 */
package ru.cynetro.igooods.model.profile

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.igooods.user.User

data class Profile(
    val user: User?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // The marker must be read first. A 0 means the writer stopped there; otherwise User's
            // creator reads the data that User.writeToParcel produced.
            val hasUser = parcel.readInt()
            val user = if (hasUser == 0) null else {
                User.CREATOR.createFromParcel(parcel)
            }
            return Profile(user)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }
}
