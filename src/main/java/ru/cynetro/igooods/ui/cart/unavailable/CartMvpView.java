package ru.cynetro.igooods.ui.cart.unavailable;

import c.c.a.g_2;
import ru.cynetro.igooods.product.Product;

import java.util.List;

public interface CartMvpView extends g_2 {

    /**
     * Receives the whole unavailable list on every call, not incremental changes.
     */
    void showUnavailableProducts(List<Product> products);
}
