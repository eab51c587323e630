/*
 * Wraps an item list in an ItemsState that returns it unchanged; each createState call builds a
 * new wrapper.
 */
package ru.cynetro.igooods.checkout.info;

import java.util.List;

import ru.cynetro.igooods.ui.checkout.info.adapter.CheckoutInfoData;

public final class CheckoutInfoStateFactory {

    public final class ItemsState implements CheckoutInfoState {
        private final List<CheckoutInfoData> items;

        public ItemsState(List<CheckoutInfoData> _items) {
            // The reference is stored as given, so later changes to the list show through
            // getItems.
            this.items = _items;
        }

        @Override
        public List<CheckoutInfoData> getItems() {
            return this.items;
        }
    }

    public final CheckoutInfoState createState(List<CheckoutInfoData> items) {
        return new ItemsState(items);
    }
}
