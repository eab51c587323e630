/*
 * Acts as the view state for comment presenters by recording showExistingComment calls as commands
 * and replaying them on the views.
 */
package ru.cynetro.igooods.rating.comment;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Forwards showExistingComment to every view held in mViews, wrapping each call in a
 * ShowCommentEvent.
 */
public class CommentBroadcastPresenter extends MvpViewState<CommentView> implements CommentView {

    @Override
    public void showExistingComment(String comment) {
        ShowCommentEvent event = new ShowCommentEvent(comment);
        // The event is recorded before the view check, so a call made while no view is attached is
        // kept and delivered through apply once a view attaches. AddToEndSingleStrategy keeps only
        // the latest command of this kind.
        mViewCommands.beforeApply(event);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CommentView cl : mViews) {
            cl.showExistingComment(comment);
        }

        mViewCommands.afterApply(event);
    }

    public class ShowCommentEvent extends ViewCommand<CommentView> {
        public final String comment;

        ShowCommentEvent(String comment) {
            // The command name and the strategy class decide how the queue stores this command.
            super("showExistingComment", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(CommentView commentView) {
            commentView.showExistingComment(comment);
        }
    }

}
