/*
 * Gives Moxy a new OrdersViewDispatcher each time a view state for the orders screen is requested.
 */
package ru.cynetro.igooods.ui.orders;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OrdersViewFactory extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new OrdersViewDispatcher();
  }
}
