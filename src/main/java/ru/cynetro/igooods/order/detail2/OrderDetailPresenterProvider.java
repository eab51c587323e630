/*
 * Gives Moxy a new OrderDetailViewBroadcaster as the view state that records and relays presenter
 * commands.
 */
package ru.cynetro.igooods.order.detail2;

import androidx.annotation.NonNull;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OrderDetailPresenterProvider extends ViewStateProvider {

    @NonNull
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderDetailViewBroadcaster();
    }
}
