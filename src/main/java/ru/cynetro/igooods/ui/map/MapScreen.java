/*
 * Hands the MVP library a new MapRouter whenever a view state is requested from it.
 */
package ru.cynetro.igooods.ui.map;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MapScreen
extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MapRouter();
    }
}
