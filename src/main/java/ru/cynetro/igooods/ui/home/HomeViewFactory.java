/*
 * Supplies Moxy with the home screen's view state, building a new HomeViewComposite on each call.
 */
package ru.cynetro.igooods.ui.home;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class HomeViewFactory
extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HomeViewComposite();
    }
}
