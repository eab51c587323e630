/*
 * Wraps a PaymentChooseData as a row of view type CHOOSE whose stable id is the data's id;
 * equality and hash come only from the data.
 */
package ru.cynetro.igooods.payment.list.item;

import java.util.Objects;

import ru.cynetro.igooods.payment.list.data.PaymentChooseData;

public final class PaymentChooseItem extends PaymentItem {

    private final PaymentChooseData data;

    public PaymentChooseItem(PaymentChooseData chooseData) {
        // Dereferences chooseData, so a null argument throws here, which also keeps data non-null
        // for hashCode.
        super(PaymentViewType.CHOOSE, chooseData.getId());
        this.data = chooseData;
    }

    public PaymentChooseData getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentChooseItem)) {
            return false;
        }
        // Items holding equal data are equal, so an item rebuilt from equal data matches the old
        // one.
        return Objects.equals(data, ((PaymentChooseItem) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentChooseItem(data=" + data + ")";
    }
}
