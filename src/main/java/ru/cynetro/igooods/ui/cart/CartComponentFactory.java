/*
 * Gives each request a new CartViewDispatcher, the command-recording view state for CartView.
 */
package ru.cynetro.igooods.ui.cart;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CartComponentFactory extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CartViewDispatcher();
  }
}
