/*
 * Commands the presenter sends to the payment screen: show and hide the progress dialog, show the
 * retry dialog, and close.
 */
package ru.cynetro.igooods.ui.checkout.onlinepayment;

import com.arellomobile.mvp.MvpView;

public interface OnlinePaymentView extends MvpView {

  void hideProgressDialog();

  void showProgressDialog();
  void finishIt();
  void showRetryGetPaymentStatusDialog(String title, String message);
}
