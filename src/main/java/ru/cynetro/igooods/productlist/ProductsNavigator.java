package ru.cynetro.igooods.productlist;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.product.Product;

/**
 * Navigation for list actions. Only adding to the cart needs no fragment.
 */
public interface ProductsNavigator {

    void openProductDetails(Fragment fragment, Product product);

    void addProductToCart(Product product);

    void openProductScreen(Fragment fragment, Product product);
}
