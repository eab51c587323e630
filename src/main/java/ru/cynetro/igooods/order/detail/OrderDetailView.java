/*
 * Lists the commands an order detail screen accepts: loading and progress toggles, error and
 * comment text, the order item, a cancel dialog and closing.
 */
package ru.cynetro.igooods.order.detail;

import com.arellomobile.mvp.MvpView;

public interface OrderDetailView extends MvpView {
    void setLoading(boolean loading);

    void showError(String error);

    void close();

    void showOrderItem(OrderItem orderItem);

    void showComment(String comment);

    void showCancelDialog(String title, String message);

    void hideLoading();

    void showProgressDialog();

    void hideProgressDialog();
}
