/*
 * Writes a presenter into the activity's public field, the same assignment the MVP binding in
 * OnlinePaymentProvider performs.
 */
package ru.cynetro.igooods.ui.checkout.onlinepayment;

public final class PresenterInjector {
  public static void setPresenter(OnlinePaymentActivity instance, OnlinePaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
