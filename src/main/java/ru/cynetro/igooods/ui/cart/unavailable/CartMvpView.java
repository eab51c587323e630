/*
 * Moxy view contract with a single command that shows a given list of products.
 */
package ru.cynetro.igooods.ui.cart.unavailable;

import com.arellomobile.mvp.MvpView;
import ru.cynetro.igooods.product.Product;

import java.util.List;

public interface CartMvpView extends MvpView {

    void showUnavailableProducts(List<Product> products);
}
