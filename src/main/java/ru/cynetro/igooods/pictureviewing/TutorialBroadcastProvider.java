/*
 * Gives Moxy a new TutorialViewBroadcast as the view state each time getViewState runs.
 */
package ru.cynetro.igooods.pictureviewing;

public class TutorialBroadcastProvider extends com.arellomobile.mvp.ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new TutorialViewBroadcast();
    }
}
