/*
 * Supplies Moxy with an AdvertisingViewDispatcher; each call returns a new dispatcher with an
 * empty command queue.
 */
package ru.cynetro.igooods.ui.advertising;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AdvertisingViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AdvertisingViewDispatcher();
    }
}
