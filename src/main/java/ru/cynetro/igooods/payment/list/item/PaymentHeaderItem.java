/*
 * Wraps a PaymentHeaderData as a row of view type HEADER whose stable id is the data's id;
 * equality and hash come only from the data.
 */
package ru.cynetro.igooods.payment.list.item;

import java.util.Objects;

import ru.cynetro.igooods.payment.list.data.PaymentHeaderData;

public final class PaymentHeaderItem extends PaymentItem {

    private final PaymentHeaderData data;

    public PaymentHeaderItem(PaymentHeaderData headerData) {
        // Dereferences headerData, so a null argument throws here, which also keeps data non-null
        // for hashCode.
        super(PaymentViewType.HEADER, headerData.getId());
        this.data = headerData;
    }

    public PaymentHeaderData getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentHeaderItem)) {
            return false;
        }
        // Items holding equal data are equal, so an item rebuilt from equal data matches the old
        // one.
        return Objects.equals(data, ((PaymentHeaderItem) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentHeaderItem(data=" + data + ")";
    }
}
