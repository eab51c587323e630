/*
 * Parcelable topic data passed between Android components. writeToParcel flattens the seven fields
 * in declaration order, and CREATOR rebuilds them by reading in the same order.
 */
package ru.cynetro.igooods.repeat

import android.os.Parcel
import android.os.Parcelable

data class TopicInfo(
    val id: String,
    val displayCondition: RepeatMode,
    val title: String,
    val description: String,
    val buttonTitle: String,
    val picture: String,
    val link: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The enum is stored as its name, and createFromParcel restores it with valueOf, which
        // throws if the name matches no constant.
        parcel.writeString(displayCondition.name)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(buttonTitle)
        parcel.writeString(picture)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopicInfo> {
            override fun createFromParcel(parcel: Parcel): TopicInfo {
                // Each read must mirror the write order, and the non-null assertions throw if a
                // string comes back null.
                return TopicInfo(
                    parcel.readString()!!,
                    RepeatMode.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TopicInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
