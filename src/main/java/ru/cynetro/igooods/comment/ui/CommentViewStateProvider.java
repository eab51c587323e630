/*
 * Supplies Moxy with the CommentView view state, returning a new CommentViewDispatcher on every
 * getViewState call.
 */
package ru.cynetro.igooods.comment.ui;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CommentViewStateProvider extends ViewStateProvider
{

    @Override
    public MvpViewState<? extends MvpView> getViewState(){
        return new CommentViewDispatcher();
    }
}
