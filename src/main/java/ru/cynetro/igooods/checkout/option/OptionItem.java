/*
 * Maps DeliveryTimeData to a selectable option, with the delivery time as its title and the
 * early-delivery flag as its selected state.
 */
package ru.cynetro.igooods.checkout.option;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.adapter.model.DeliveryTimeData;

public final class OptionItem implements OptionState {
    private final boolean selected;

    private final String title;

    public OptionItem(DeliveryTimeData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.title = data.getDeliveryTime();
        // The selected state mirrors isEarlyDelivery, so an early slot is shown as already chosen.
        this.selected = data.isEarlyDelivery();
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
