/*
 * Describes one state of the orders screen: a product list, two order counts, an optional
 * placeholder item, and an int visibility for each part. OrdersViewStateProvider fills these with
 * View visibility constants.
 */
package ru.cynetro.igooods.ui.orders.state;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.techwork.info.TechWorkItem;

public interface OrderScreenState {
    public abstract int getOrdersContentVisibility();

    public abstract int getActiveOrdersCount();

    public abstract int getProductsRecyclerVisibility();

    public abstract int getSkeletonsVisibility();

    public abstract int getProductsShimmerVisibility();

    public abstract List<Product> getProducts();

    public abstract int getTotalOrdersCount();

    public abstract int getProductsScrollVisibility();

    TechWorkItem getPlaceholder();

    public abstract int getErrorVisibility();
}
