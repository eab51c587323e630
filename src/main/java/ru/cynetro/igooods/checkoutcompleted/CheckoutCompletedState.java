/*
 * Read-only contract that the fragment renders: delivery text, visibility codes for the
 * first-order note, the product list and the email block, an optional product list, and count()
 * used as the shimmer visibility.
 */
package ru.cynetro.igooods.checkoutcompleted;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import ru.cynetro.igooods.measure.Counted;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;

public interface CheckoutCompletedState extends Counted {
    @NotNull
    String getDeliveryTime();

    int getFirstOrderVisibility();

    int getProductsVisibility();

    @Nullable
    List<ProductWrapper> getProducts();

    int getEmailVisibility();
}
