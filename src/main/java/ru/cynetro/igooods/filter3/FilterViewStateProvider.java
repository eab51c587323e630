/*
 * Gives Moxy a new, empty FilterViewState on each getViewState call.
 */
package ru.cynetro.igooods.filter3;

public class FilterViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new FilterViewState();
    }

}
