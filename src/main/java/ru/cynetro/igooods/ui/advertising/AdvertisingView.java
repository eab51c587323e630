/*
 * Commands the advertising presenter sends to its screen: paged items to show, product updates,
 * status-bar drawing, notifications and error-state redraws. AdvertisingViewDispatcher implements
 * the same methods so that it can queue and replay them.
 */
package ru.cynetro.igooods.ui.advertising;

import java.util.List;

import com.arellomobile.mvp.MvpView;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.advertising.error.AppErrorState;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingItem;

public interface AdvertisingView extends MvpView {

    void submitProducts(androidx.paging.PagedList<AdvertisingItem> otpProduct);

    void drawStatusBar(boolean toDraw);

    void updateProducts(List<Product> products);

    void rangeLoaded(String message);

    void showNotificationError(String message);

    void showAddProductToOrderNotificationSuccess(String message);

    void redraw(AppErrorState appErrorState);
}
