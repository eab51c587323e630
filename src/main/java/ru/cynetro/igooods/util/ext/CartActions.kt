package ru.cynetro.igooods.util.ext

import ru.cynetro.igooods.product.Product

/**
 * The add button of a product card: a product that may also go into an active order
 * (`can_added_in_order`) opens its product screen, where the user picks the cart or an order;
 * any other product goes straight into the cart.
 */
fun openCartOrOrder(
    product: Product,
    addProductToCartCallback: () -> Unit,
    navigateToProductDetails: () -> Unit
) {
    if (product.canAddInOrder) {
        navigateToProductDetails()
    } else {
        addProductToCartCallback()
    }
}
