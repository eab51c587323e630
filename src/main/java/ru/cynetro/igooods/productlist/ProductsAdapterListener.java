package ru.cynetro.igooods.productlist;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;

/**
 * Routes list gestures to the navigator. A tap opens the product screen, a long tap opens details,
 * and add-to-cart is forwarded without the fragment.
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
        navigator.openProductScreen(fragment, product);
    }

    @Override
    public void onProductLongClick(Product product) {
        navigator.openProductDetails(fragment, product);
    }

    @Override
    public void onAddToCart(Product product) {
        navigator.addProductToCart(product);
    }
}
