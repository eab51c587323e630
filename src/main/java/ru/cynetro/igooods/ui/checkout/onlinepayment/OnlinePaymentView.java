package ru.cynetro.igooods.ui.checkout.onlinepayment;

import c.c.a.g_2;

/**
 * Calls the presenter makes on its view. Each one has a matching command in
 * OnlinePaymentViewProxy.
 */
public interface OnlinePaymentView extends g_2 {

  void hideProgressDialog();

  void showProgressDialog();
  void finishIt();
  void showRetryGetPaymentStatusDialog(String title, String message);
}
