package ru.cynetro.igooods.productlist;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;

/**
 * Routes list gestures to the navigator. A tap or a long tap opens the product, add-to-cart adds it
 * (or opens it when it may go into an order), and the minus lowers its amount.
 */
public final class ProductsAdapterListener implements ProductListener {
    private final Fragment fragment;
    private final ProductsNavigator navigator;

    public ProductsAdapterListener(Fragment fragment, ProductsNavigator navigator) {
        this.fragment = fragment;
        this.navigator = navigator;
    }

    @Override
    public void onProductClick(Product product) {
        navigator.openProductDetails(fragment, product);
    }

    @Override
    public void onProductLongClick(Product product) {
        navigator.openProductDetails(fragment, product);
    }

    @Override
    public void onAddToCart(Product product) {
        navigator.openProductScreen(fragment, product);
    }

    /** The presenters' decrementProduct lowers the amount (CartRepository.decrementProduct). */
    @Override
    public void onRemoveFromCart(Product product) {
        navigator.decrementProduct(product);
    }
}
