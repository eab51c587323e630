package ru.cynetro.igooods.productlist;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.product.Product;

/**
 * Navigation for list actions. Only lowering a product's amount needs no fragment.
 */
public interface ProductsNavigator {

    void openProductDetails(Fragment fragment, Product product);

    void decrementProduct(Product product);

    void openProductScreen(Fragment fragment, Product product);
}
