package ru.cynetro.igooods.ui.checkout.onlinepayment;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * getViewState() returns a new OnlinePaymentViewProxy on every call.
 */
public class OnlinePaymentDelegate extends ViewStateProvider {
  @Override
  public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
    return new OnlinePaymentViewProxy();
  }
}
