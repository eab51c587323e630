package ru.cynetro.igooods.ui.orders.state;

import java.util.List;

import ru.cynetro.igooods.measure.Sized;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.techwork.info.TechWorkItem;

/**
 * Visibility getters return Android View visibility values; the states in OrdersViewStateProvider
 * use 0 (View.VISIBLE) and 8 (View.GONE).
 */
public interface OrderScreenState extends Sized {
    public abstract int getLoadingVisibility();

    public abstract int getActiveOrdersCount();

    public abstract int getErrorVisibility();

    public abstract int getEmptyVisibility();

    public abstract int getPlaceholderVisibility();

    public abstract List<Product> getProducts();

    public abstract int getTotalOrdersCount();

    public abstract int getRefreshVisibility();

    TechWorkItem getPlaceholder();
}
