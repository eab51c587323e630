/*
 * Gives the MVP framework a new OrderDetailsViewDispatcher as the view state each time
 * getViewState is called.
 */
package ru.cynetro.igooods.order.detail;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OrderDetailProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderDetailsViewDispatcher();
    }
}
