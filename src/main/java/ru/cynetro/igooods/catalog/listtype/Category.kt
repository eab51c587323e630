/*
 * Category carries its child categories and a ProductListType across a Parcel: the writer stores a
 * count and then each ChildCategory in turn, and CategoryCreator reads the same sequence back, so
 * a new field must sit in the same place on both sides.
 */
package ru.cynetro.igooods.catalog.listtype

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val id: Long,
    val name: String,
    val childCategories: List<ChildCategory>,
    val picture: String?,
    val bigPicture: String?,
    val categoryType: ProductListType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(id)
        out.writeString(name)
        // The size goes first so the reader knows how many ChildCategory records follow; an empty
        // list writes only a 0.
        out.writeInt(childCategories.size)
        for (c in childCategories) {
            c.writeToParcel(out, i)
        }
        out.writeString(picture)
        out.writeString(bigPicture)
        // The enum is stored by its name, and valueOf on read throws if that name matches no
        // constant.
        out.writeString(categoryType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()

        private class CategoryCreator : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                val readLong = parcel.readLong()
                val s = parcel.readString()!!
                var i = parcel.readInt();
                val list = ArrayList<ChildCategory>(i)
                var j = 0;
                while (j < i) {
                    j++;
                    list.add(ChildCategory.CREATOR.createFromParcel(parcel));
                }
                return Category(readLong, s, list, parcel.readString(), parcel.readString(), ProductListType.valueOf(parcel.readString()!!));
            }

            override fun newArray(i: Int): Array<Category?>{
                return arrayOfNulls(i)
            }
        }
    }
}
