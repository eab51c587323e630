/*
 * Gives comment presenters their view state; each call returns a new CommentBroadcastPresenter
 * that records and replays commands.
 */
package ru.cynetro.igooods.rating.comment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CommentPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CommentBroadcastPresenter();
    }

}
