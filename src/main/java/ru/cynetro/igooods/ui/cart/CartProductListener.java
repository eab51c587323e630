package ru.cynetro.igooods.ui.cart;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.productlist.ProductsNavigator;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;

/**
 * Routes the cart row's gestures to CartPresenter, whose navigator methods carry other names than
 * what they do there: openProductScreen increases the amount, addProductToCart decreases it and
 * openProductDetails opens the product screen.
 */
public final class CartProductListener implements ProductListener {
    private final Fragment fragment;
    private final ProductsNavigator navigator;

    public CartProductListener(Fragment fragment, ProductsNavigator navigator) {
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

    @Override
    public void onDecrement(Product product) {
        navigator.addProductToCart(product);
    }
}
