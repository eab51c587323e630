/*
 * Moxy view state for CommentView. CommentPresenter calls these methods through getViewState, and
 * each call is recorded as a ViewCommand and forwarded to every attached view. When no view is
 * attached, the command stays queued in mViewCommands. Its apply method later replays the same
 * arguments to a view once one attaches. The strategy given to each command decides whether it is
 * kept for later attaches or dropped after one delivery.
 */
package ru.cynetro.igooods.comment.ui;

import java.util.Set;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import ru.cynetro.igooods.product.comment.SheetItemState;
import ru.cynetro.igooods.product.comment.SheetTextSource;

/**
 * Each view call wraps its arguments in a command and passes it to mViewCommands.beforeApply before
 * any view gets the call.
 */
public class CommentViewDispatcher extends MvpViewState<CommentView> implements CommentView
{
    @Override
    public void showError(String message){
        CommentViewDispatcher.ShowErrorCommand command = new CommentViewDispatcher.ShowErrorCommand(message);
        // mViewCommands.afterApply runs only when at least one view is attached and has received
        // the call.
        this.mViewCommands.beforeApply(command);
        Set<CommentView> views = this.mViews;
        // A null or empty view set means the call is only queued, and both the loop and afterApply
        // are skipped.
        if ((views != null) && (!views.isEmpty())){
            for (CommentView view : this.mViews) {
                view.showError(message);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command class holds the call's arguments in final fields, so apply can repeat the call
     * unchanged on any view.
     */
    public class ShowErrorCommand extends ViewCommand<CommentView>
    {
        public final String message;

        ShowErrorCommand(String message){
            // OneExecutionStateStrategy keeps the command only until a view has received it. An
            // error message is therefore shown once, not again on every re-attach.
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CommentView view){
            view.showError(message);
        }

    }

    @Override
    public void finishWithComment(String comment, long productId){
        CommentViewDispatcher.FinishCommand command = new CommentViewDispatcher.FinishCommand(comment, productId);
        // The finish command is recorded before any view receives it. A finish issued while the
        // sheet is detached therefore still reaches the next view that attaches.
        this.mViewCommands.beforeApply(command);
        Set<CommentView> views = this.mViews;
        if ((views != null) && (!views.isEmpty())){
            for(CommentView view : this.mViews){
                view.finishWithComment(comment, productId);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class FinishCommand extends ViewCommand<CommentView>
    {
        public final String comment;
        public final long productId;

        FinishCommand(String comment, long productId){
            // The tag "finishIt" differs from the method name. Like the error, the finish call is
            // delivered once.
            super("finishIt", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.comment = comment;
            this.productId = productId;
        }

        @Override
        public void apply(CommentView view){
            view.finishWithComment(comment, productId);
        }

    }


    @Override
    public void hideKeyboard(){
        CommentViewDispatcher.HideKeyboardCommand command = new CommentViewDispatcher.HideKeyboardCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentView> views = this.mViews;
        if ((views != null) && (!views.isEmpty())){
            for(CommentView view : this.mViews){
                view.hideKeyboard();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<CommentView>
    {

        HideKeyboardCommand(){
            // Delivered once, so re-attaching the view does not hide the keyboard a second time.
            super("hideKeyboard", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentView view){
            view.hideKeyboard();
        }

    }

    @Override
    public void animateSaveView(){
        // The animation command stays queued after delivery, so a view attached again replays the
        // save animation.
        CommentViewDispatcher.AnimateSaveCommand command = new CommentViewDispatcher.AnimateSaveCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentView> views = this.mViews;
        if ((views != null) && (!views.isEmpty())){
            for(CommentView view : this.mViews){
                view.animateSaveView();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class AnimateSaveCommand extends ViewCommand<CommentView>
    {

        AnimateSaveCommand(){
            // AnimateSaveCommand and RedrawButtonCommand use com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy. The other commands use
            // com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
            super("animateSaveView", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CommentView view){
            view.animateSaveView();
        }

    }

    @Override
    public void redrawButton(SheetItemState buttonState){
        CommentViewDispatcher.RedrawButtonCommand command = new CommentViewDispatcher.RedrawButtonCommand(buttonState);
        mViewCommands.beforeApply(command);
        Set<CommentView> views = this.mViews;
        if ((views != null) && (!views.isEmpty())){
            for (CommentView view : this.mViews) {
                view.redrawButton(buttonState);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class RedrawButtonCommand extends ViewCommand<CommentView>
    {
        public final SheetItemState buttonState;

        RedrawButtonCommand(SheetItemState buttonState){
            // With AddToEndSingleStrategy, a newer redrawButton command replaces the queued one. A
            // view attached later gets only the latest button state, for example the sending state
            // while a save is running.
            super("redrawButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.buttonState = buttonState;
        }

        @Override
        public void apply(CommentView view){
            view.redrawButton(buttonState);
        }
    }

    @Override
    public void redrawComment(SheetTextSource commentState){
        CommentViewDispatcher.RedrawCommand command = new CommentViewDispatcher.RedrawCommand(commentState);
        this.mViewCommands.beforeApply(command);
        Set<CommentView> views = this.mViews;
        if ((views != null) && (!views.isEmpty())){
            for (CommentView view : this.mViews) {
                view.redrawComment(commentState);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    public class RedrawCommand extends ViewCommand<CommentView>
    {
        public final SheetTextSource commentState;

        RedrawCommand(SheetTextSource commentState){
            // Delivered once. CommentPresenter.attachView sends a fresh summary on each attach
            // instead of relying on replay.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.commentState = commentState;
        }

        @Override
        public void apply(CommentView view){
            view.redrawComment(commentState);
        }

    }
    
}
