/*
 * Turns delivery text, the first-order and email-saved flags and an optional product list into
 * CheckoutCompletedState objects. The booleans become Android visibility codes, 0 (View.VISIBLE)
 * or 8 (View.GONE). firstOrder shows the note, while a saved email hides the email block. The
 * loading state shows the shimmer and hides the list; the loaded state does the reverse.
 */
package ru.cynetro.igooods.checkoutcompleted;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;

public final class CheckoutCompletedStateFactory {
    @NotNull
    public final CheckoutCompletedState createLoadingState(@NotNull String deliveryTime, boolean firstOrder, boolean isEmailSaved) {
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
        return new LoadingState(deliveryTime, firstOrder, isEmailSaved);
    }

    @NotNull
    public final CheckoutCompletedState createLoadedState(@NotNull String deliveryTime, boolean firstOrder, boolean isEmailSaved, @Nullable List<Product> products) {
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
        List<ProductWrapper> productsWrapped;
        // A null list stays null, so showState leaves the adapter untouched. Otherwise each
        // Product is wrapped in order, and the new list is sized to the input's size; three
        // products give three ProductWrapper items.
        if (products == null) {
            productsWrapped = null;
        } else {
            productsWrapped = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(products, 10));
            for (Product product : products) {
                productsWrapped.add(new ProductWrapper(product));
            }
        }
        return new LoadedState(deliveryTime, firstOrder, isEmailSaved, productsWrapped);
    }

    public final class LoadedState implements CheckoutCompletedState {
        @NotNull
        private final String deliveryTime;
        private final int firstOrderVisibility;
        /**
         * Never assigned, so it keeps the int default 0 and the list is visible in every loaded
         * state.
         */
        private int productsVisibility;
        private final int emailVisibility;
        @Nullable
        private final List<ProductWrapper> products;
        /**
         * Returned through count(), which the fragment uses as the shimmer visibility; 8 hides the
         * shimmer.
         */
        private final int shimmerVisibility = 8;

        @Override
        @NotNull
        public String getDeliveryTime() {
            return this.deliveryTime;
        }

        @Override
        public int count() {
            return this.shimmerVisibility;
        }

        @Override
        public int getFirstOrderVisibility() {
            return this.firstOrderVisibility;
        }

        @Override
        public int getProductsVisibility() {
            return this.productsVisibility;
        }

        @Override
        @Nullable
        public List<ProductWrapper> getProducts() {
            return this.products;
        }

        @Override
        public int getEmailVisibility() {
            return this.emailVisibility;
        }

        /**
         * Example: firstOrder true with isEmailSaved true gives firstOrderVisibility 0 and
         * emailVisibility 8.
         */
        public LoadedState(@NotNull String deliveryTime, boolean firstOrder, boolean isEmailSaved, @Nullable List<ProductWrapper> products) {
            Intrinsics.checkNotNullParameter(deliveryTime, "_deliveryTime");
            this.deliveryTime = deliveryTime;
            this.firstOrderVisibility = firstOrder ? 0 : 8;
            this.emailVisibility = isEmailSaved ? 8 : 0;
            this.products = products;
        }
    }

    public final class LoadingState implements CheckoutCompletedState {
        @NotNull
        private final String deliveryTime;
        private final int firstOrderVisibility;
        private final int productsVisibility;
        private final int emailVisibility;
        @Nullable
        private List<ProductWrapper> products;
        private int shimmerVisibility;

        @Override
        @NotNull
        public String getDeliveryTime() {
            return this.deliveryTime;
        }

        @Override
        public int count() {
            return this.shimmerVisibility;
        }

        @Override
        public int getFirstOrderVisibility() {
            return this.firstOrderVisibility;
        }

        @Override
        public int getProductsVisibility() {
            return this.productsVisibility;
        }

        @Override
        @Nullable
        public List<ProductWrapper> getProducts() {
            return this.products;
        }

        @Override
        public int getEmailVisibility() {
            return this.emailVisibility;
        }

        /**
         * Shimmer 0 and list 8 while loading; the note and email flags map the same way as in
         * LoadedState.
         */
        public LoadingState(@NotNull String deliveryTime, boolean firstOrder, boolean isEmailSaved) {
            Intrinsics.checkNotNullParameter(deliveryTime, "_deliveryTime");
            this.shimmerVisibility = 0;
            this.deliveryTime = deliveryTime;
            this.firstOrderVisibility = firstOrder ? 0 : 8;
            this.emailVisibility = isEmailSaved ? 8 : 0;
            this.productsVisibility = 8;
        }
    }
}
