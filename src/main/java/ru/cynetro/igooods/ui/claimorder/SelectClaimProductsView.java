/*
 * The product-selection screen's contract: open the claim screen and show loaded products, with
 * loading, content and error states inherited from MvpView.
 */
package ru.cynetro.igooods.ui.claimorder;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.base.MvpView;

public interface SelectClaimProductsView extends MvpView {
    void openClaimOrder();

    void showProducts(List<Product> products);
}
