/*
 * Describes one A/B test entry: its name, whether it is active, whether the user takes part, and
 * the assigned group. It also carries that entry through an Android Parcel, and the companion
 * holds the test names and group values that other code compares against. The creator reads fields
 * in exactly the order writeToParcel writes them. The nullable id and participating each sit
 * behind an int flag, and booleans travel as ints.
 */
package ru.cynetro.igooods.profile.model

import android.os.Parcel
import android.os.Parcelable

data class ABTest (
    val id: Int?,
    val name: String,
    val active: Boolean,
    var participating: Boolean?,
    val group: String
) : Parcelable {
    companion object {
        @JvmField
        @SuppressWarnings("unused")
        val CREATOR: Parcelable.Creator<ABTest> = ABTestCreator()
        private class ABTestCreator : Parcelable.Creator<ABTest> {
            override fun createFromParcel(In: Parcel): ABTest = ABTest(
                id = if (In.readInt() == 0) null else In.readInt(),
                name = In.readString(),
                active = (In.readInt() != 0),
                participating = if (In.readInt() == 0) null else (In.readInt() != 0),
                group = In.readString()
            )
            override fun newArray(size: Int): Array<ABTest?> = arrayOfNulls(size)
        }

        const val SHOW_NEW_CART_BOTTOM_BUTTON = "ab_cart_rename_button"
        const val SHOW_SET_BOTTOM_TAB_SHOW = "show_sets"


        const val DYNAMIC_PRICE_TEST_NAME = "dynamic_price_test_1"
        const val DYNAMIC_PRICE_TEST_HIDE = "false"
        const val DYNAMIC_PRICE_TEST_SHOW = "true"

        const val HIDE_DELIVERY_PRICE_NAME = "ab_hide_price_on_select_shop"
        const val HIDE_DELIVERY_PRICE_TEST_HIDE = "hide_price"
        const val HIDE_DELIVERY_PRICE_TEST_SHOW = "show_price"

        const val DISCOUNTS_HIDING_TEST_NAME = "split test 2"
        const val DISCOUNTS_HIDING_GROUP_HIDE = "a" //убрать скидки
        const val DISCOUNTS_HIDING_GROUP_SHOW = "b" //не убирать скидки

        const val AB_ADD_INTRO = "ab_add_intro"

        // кнопку оформление должно быть видно всегда
        const val AB_CHECKOUT_FIX_BUTTON = "ab_checkout_fix_button"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(id) }
        out.writeString(name)
        out.writeInt(if (active) 1 else 0)
        // Copied into a local because the property is a var, so Kotlin cannot smart-cast it to
        // non-null after the null check.
        val participating = participating
        // When present this writes two ints, 1 as the flag and then 1 or 0 for the value, matching
        // the two readInt calls in the creator.
        if (participating == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (participating) 1 else 0) }
        out.writeString(group)
    }
}
