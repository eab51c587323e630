/*
 * Hands the MVP library a new DebugViewBroadcaster each time it asks this provider for a view
 * state.
 */
package ru.cynetro.igooods.ui.debug;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DebugMvpFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DebugViewBroadcaster();
    }
}
