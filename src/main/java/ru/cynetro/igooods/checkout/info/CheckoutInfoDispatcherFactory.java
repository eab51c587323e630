/*
 * Supplies the Moxy library with a new CheckoutInfoDispatcher whenever a view state is requested
 * for the checkout info view.
 */
package ru.cynetro.igooods.checkout.info;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CheckoutInfoDispatcherFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckoutInfoDispatcher();
    }
}
