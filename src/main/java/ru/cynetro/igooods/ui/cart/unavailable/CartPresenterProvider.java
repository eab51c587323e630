/*
 * Supplies Moxy with a new CartMvpViewImpl, the command-recording proxy that the presenter's
 * getViewState returns in place of the real view.
 */
package ru.cynetro.igooods.ui.cart.unavailable;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CartPresenterProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CartMvpViewImpl();
    }
}
