/*
 * Commands the cart presenter can send to its screen: dialogs for promo codes, points and empty
 * time slots, notifications, progress display, scrolling, swipe-to-refresh and full redraws from a
 * CartState. CartViewDispatcher implements it to record these calls and replay them.
 */
package ru.cynetro.igooods.ui.cart;

import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.ui.cart.state.CartState;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public interface CartView extends MvpView {
  void showPromoCodeDialog();

  void showRemovePointsDialog(
      String points);

  void showAddProductToOrderNotificationSuccess(String promoCode);

  /**
   * CartViewDispatcher passes these arguments through unchanged.
   */
  void showSpendPointsDialog(int pointsPerRuble, String limit, int max);

  void attachAppBarState(AppBarStateListener.State state);

  void hideProgressDialog();

  void redraw(CartState cartItem);

  void scrollToTop();

  void showNotificationError(
      String error);

  void showProgressDialog();

  void showEmptyTimeSlotsDialog(String title, String description);

  void showRemovePromoCodeDialog(String promo);

  void animateUnavailableProductsView(boolean isVisible, boolean withAnimation);

  void showRepeatOrderNotification(
      String message);

  void setSwipeToRefresh(boolean isOn);
}
