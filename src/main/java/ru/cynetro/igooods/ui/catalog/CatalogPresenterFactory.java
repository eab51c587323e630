/*
 * Creates a new CatalogMvpViewState on each getViewState call, so no view state is shared between
 * calls.
 */
package ru.cynetro.igooods.ui.catalog;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CatalogPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CatalogMvpViewState();
    }
}
