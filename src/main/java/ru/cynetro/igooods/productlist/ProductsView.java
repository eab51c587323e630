package ru.cynetro.igooods.productlist;

import c.c.a.g_2;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.filter.icon.FilterIcon;
import ru.cynetro.igooods.filter.state.ErrorViewState;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;

/**
 * ProductsViewState implements this interface, so every new method here needs a forwarding
 * override there.
 */
public interface ProductsView extends g_2 {
    void submitProducts(b.q.g_2<ProductWrapper> products);

    void redrawFilterState(FilterIcon filterState);

    void setFilterPosition(boolean bottom);

    void updateProducts(List<Product> products);

    void animateFilterToTop();

    void animateFilter(boolean visible, boolean immediate);

    void showNotificationError(String notificationError);

    void showAddProductToOrderNotificationSuccess(String notificationError);

    void redraw(ErrorViewState viewState);

    void animateFilterToBottom();
}
