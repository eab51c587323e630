/*
 * Wraps one PersonalData as a checkout list item of view type PERSONAL with id 0.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.PersonalData;

public final class CheckoutPersonal extends CheckoutBase {
    private final PersonalData data;

    public CheckoutPersonal(PersonalData data) {
        super(CheckoutViewType.PERSONAL, 0L);
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final PersonalData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutPersonal)) {
            return false;
        }
        CheckoutPersonal checkoutPersonal = (CheckoutPersonal) obj;
        // PersonalData.equals also compares both error-visibility flags, so showing a name error
        // on otherwise identical data produces an item that is not equal to the previous one.
        if (!Intrinsics.areEqual(this.data, checkoutPersonal.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: PersonalData with a null name and phone, the name error shown and the phone
        // error hidden hashes to 31, and so does this item.
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "CheckoutPersonal(data=" + this.data + ")";
    }
}
