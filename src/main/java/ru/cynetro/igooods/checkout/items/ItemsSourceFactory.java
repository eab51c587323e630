/*
 * Wraps a checkout list wrapper in an inner ItemsSource whose getItems returns the same reference
 * it was built with. A null wrapper is rejected when the source is created.
 */
package ru.cynetro.igooods.checkout.items;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.item.CheckoutBaseListWrapper;

public final class ItemsSourceFactory {

    public final ItemsSource createItemsSource(CheckoutBaseListWrapper items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return new ItemsSourceImpl(items);
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to the factory that made it.
     * The constructor checks that outer reference for null as well.
     */
    public final class ItemsSourceImpl implements ItemsSource {

        private final CheckoutBaseListWrapper items;

        public ItemsSourceImpl(CheckoutBaseListWrapper items) {
            Intrinsics.checkNotNullParameter(ItemsSourceFactory.this, "this$0");
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
        }

        @Override
        public CheckoutBaseListWrapper getItems() {
            return items;
        }
    }
}
