/*
 * Gives the MVP library a new TopicViewDelegate whenever a view state is requested, so render
 * calls are recorded for TopicView.
 */
package ru.cynetro.igooods.topic;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class TopicDelegateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TopicViewDelegate();
    }
}
