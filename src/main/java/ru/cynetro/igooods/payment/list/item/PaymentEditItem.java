/*
 * Wraps a PaymentEditData as a row of view type EDIT whose stable id is the data's id; equality
 * and hash come only from the data.
 */
package ru.cynetro.igooods.payment.list.item;

import java.util.Objects;

import ru.cynetro.igooods.payment.list.data.PaymentEditData;

public final class PaymentEditItem extends PaymentItem {

    private final PaymentEditData data;

    public PaymentEditItem(PaymentEditData editData) {
        // Dereferences editData, so a null argument throws here, which also keeps data non-null
        // for hashCode.
        super(PaymentViewType.EDIT, editData.getId());
        this.data = editData;
    }

    public PaymentEditData getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentEditItem)) {
            return false;
        }
        // Items holding equal data are equal, so an item rebuilt from equal data matches the old
        // one.
        return Objects.equals(data, ((PaymentEditItem) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentEditItem(data=" + data + ")";
    }
}
