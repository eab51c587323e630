/*
 * Creates the three ReplacementState variants: placeholder, empty and item list. Each one is an
 * inner class, so it needs an enclosing factory instance. Every value is fixed when the state is
 * built: the non-final fields are never assigned and keep their default of 0, so no state changes
 * after construction.
 */
package ru.cynetro.igooods.replacement.state;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.payment.list.item.PaymentWrapper;

public final class StateFactory {
    public final ReplacementState placeholder() {
        // Each call returns a new instance; nothing is cached between calls.
        return new PlaceholderState();
    }

    public final ReplacementState empty() {
        return new EmptyState();
    }

    /**
     * Only this variant carries items from the caller; a null list fails at once in the Kotlin
     * check instead of later inside the state.
     */
    public final ReplacementState items(PaymentWrapper items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return new ItemsState(items);
    }

    /**
     * Every PlaceholderState gets its own PaymentWrapper from CollectionsKt.emptyList() and false. size is never
     * assigned, so size() returns 0, while count, spacing and selectedIndex are all fixed at 8.
     */
    public final class PlaceholderState implements ReplacementState {
        private int size;
        private final int spacing = 8;
        private final int count = 8;
        private final int selectedIndex = 8;
        private final PaymentWrapper items = new PaymentWrapper(CollectionsKt.emptyList(), false);

        public PlaceholderState() {
            Intrinsics.checkNotNullParameter(StateFactory.this, "this$0");
        }

        @Override
        public PaymentWrapper getItems() {
            return items;
        }

        @Override
        public int size() {
            return size;
        }

        @Override
        public int getSpacing() {
            return spacing;
        }

        @Override
        public int count() {
            return count;
        }

        @Override
        public int getSelectedIndex() {
            return selectedIndex;
        }
    }

    /**
     * Wraps the given items. count() and size() both return 8, while spacing and selectedIndex are
     * never assigned and read as 0.
     */
    public final class ItemsState implements ReplacementState {

        private final PaymentWrapper items;
        private final int count = 8;
        private final int size = 8;
        private int selectedIndex;
        private int spacing;

        public ItemsState(PaymentWrapper items) {
            // The outer-instance check runs first, so an ItemsState cannot be built without its
            // factory.
            Intrinsics.checkNotNullParameter(StateFactory.this, "this$0");
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
        }


        @Override
        public PaymentWrapper getItems() {
            return items;
        }

        @Override
        public int size() {
            return size;
        }

        @Override
        public int getSpacing() {
            return spacing;
        }

        @Override
        public int count() {
            return count;
        }

        @Override
        public int getSelectedIndex() {
            return selectedIndex;
        }
    }

    /**
     * Uses the same kind of empty PaymentWrapper as the placeholder, but size() and getSpacing()
     * return 8 while count() and getSelectedIndex() return 0. The placeholder has size 0 and count
     * 8, so these values tell the two apart.
     */
    public final class EmptyState implements ReplacementState {
        private final PaymentWrapper items = new PaymentWrapper(CollectionsKt.emptyList(), false);
        private int count;
        private final int size = 8;
        private int selectedIndex;
        private final int spacing = 8;
        public EmptyState() {
            Intrinsics.checkNotNullParameter(StateFactory.this, "this$0");
        }

        @Override
        public PaymentWrapper getItems() {
            return items;
        }

        @Override
        public int size() {
            return size;
        }

        @Override
        public int getSpacing() {
            return spacing;
        }

        @Override
        public int count() {
            return count;
        }

        @Override
        public int getSelectedIndex() {
            return selectedIndex;
        }
    }
}
