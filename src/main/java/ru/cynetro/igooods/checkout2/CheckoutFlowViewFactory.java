/*
 * Gives Moxy the view state for the checkout flow; each getViewState call returns a new
 * CheckoutFlowViewProxy.
 */
package ru.cynetro.igooods.checkout2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CheckoutFlowViewFactory extends ViewStateProvider {
    public CheckoutFlowViewFactory() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckoutFlowViewProxy();
    }
}
