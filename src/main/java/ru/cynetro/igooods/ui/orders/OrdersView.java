/*
 * Calls the orders presenter makes on its screen: messages, app bar and refresh state, the full
 * screen state through render, and paged orders. OrdersFragment implements it, and
 * OrdersViewDispatcher records each call.
 */
package ru.cynetro.igooods.ui.orders;

import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.ui.orders.state.OrderScreenState;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public interface OrdersView extends MvpView {
  void showToCartResult(String message);

  void showError(String error);

  void showSuccess(String message);

  void setAppBarState(AppBarStateListener.State appBarState);

  void removeOrdersBadge();

  void setPullToRefreshVisible(boolean visible);

  void render(OrderScreenState state);

  void submitOrders(androidx.paging.PagedList<ShortOrder> orders);
}
