/*
 * Each getViewState call returns a new CheckoutCompletedViewBroadcaster, which relays showState to
 * attached views and records it as a redraw command.
 */
package ru.cynetro.igooods.checkoutcompleted;

import androidx.annotation.NonNull;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * State holder for {@link CheckoutCompletedFragment}
 */
public class CheckoutCompletedViewStateHolder extends com.arellomobile.mvp.ViewStateProvider {
    @Override
    @NonNull
    public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new CheckoutCompletedViewBroadcaster();
    }
}
