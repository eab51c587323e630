/*
 * Supplies a new PaymentViewDispatcher each time the MVP framework asks for PaymentView's view
 * state.
 */
package ru.cynetro.igooods.payment2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PaymentViewDispatcherProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentViewDispatcher();
    }
}
