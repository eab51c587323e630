/*
 * Commands a product list presenter sends to its screen. They cover submitting a paged list,
 * updating given products, drawing and moving the filter icon, showing error or success notices,
 * and redrawing an error state. ProductsViewState implements every method, recording each call so
 * it can reach views later.
 */
package ru.cynetro.igooods.productlist;

import com.arellomobile.mvp.MvpView;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.filter.icon.FilterIcon;
import ru.cynetro.igooods.filter.state.ErrorViewState;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;

public interface ProductsView extends MvpView {
    void submitProducts(androidx.paging.PagedList<ProductWrapper> products);

    void redrawFilterState(FilterIcon filterState);

    void setFilterPosition(boolean isCartEmpty);

    void updateProducts(List<Product> products);

    void animateFilterToTop();

    void animateFilter(boolean visible, boolean immediate);

    void showNotificationError(String notificationError);

    void showAddProductToOrderNotificationSuccess(String notificationError);

    void redraw(ErrorViewState viewState);

    void animateFilterToBottom();
}
