/*
 * Moxy MvpView contract for the checkout flow screen. It covers the loading indicator, redrawing
 * from an ItemsSource, seven title-and-message error dialogs, scrolling to a list position, and
 * hiding the keyboard for a given view. CheckoutFlowViewProxy implements it to queue and forward
 * each call.
 */
package ru.cynetro.igooods.checkout2;

import android.view.View;

import com.arellomobile.mvp.MvpView;
import ru.cynetro.igooods.checkout.items.ItemsSource;

public interface CheckoutFlowView extends MvpView {
    void showLoading();

    void redraw(ItemsSource state);

    void showUnknownErrorDialog(String title, String message);

    void showOutOfDeliveryAreaDialog(String title, String message);

    void showWrongPromoCodeDialog(String title, String message);

    void showEmptyTimeSlotsDialog(String title, String message);

    void showUnavailablePaymentTypeDialog(String title, String message);

    void showCartDeprecatedDialog(String title, String message);

    void showUnavailableOnlinePaymentDialog(String title, String message);

    void scrollToPosition(int position);

    void hideLoading();

    void hideKeyboard(View view);
}
