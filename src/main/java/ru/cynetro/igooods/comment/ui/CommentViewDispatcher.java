package ru.cynetro.igooods.comment.ui;

import java.util.Set;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import ru.cynetro.igooods.product.comment.SheetItemState;
import ru.cynetro.igooods.product.comment.SheetTextSource;

/**
 * Each view call wraps its arguments in a command and passes it to a.b before any view gets the
 * call.
 */
public class CommentViewDispatcher extends MvpViewState<CommentView> implements CommentView
{
    @Override
    public void showError(String message){
        CommentViewDispatcher.ShowErrorCommand command = new CommentViewDispatcher.ShowErrorCommand(message);
        // a.a runs only when at least one view is attached and has received the call.
        this.a.b(command);
        Set<CommentView> views = this.b;
        if ((views != null) && (!views.isEmpty())){
            for (CommentView view : this.b) {
                view.showError(message);
            }
            this.a.a(command);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CommentView>
    {
        public final String message;

        ShowErrorCommand(String message){
            // The command name passed here is not always the method name, as with "finishIt" and
            // "redraw", so anything keyed on these names must use them exactly.
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void a(CommentView view){
            view.showError(message);
        }

    }

    @Override
    public void finishWithComment(String comment, long productId){
        CommentViewDispatcher.FinishCommand command = new CommentViewDispatcher.FinishCommand(comment, productId);
        this.a.b(command);
        Set<CommentView> views = this.b;
        if ((views != null) && (!views.isEmpty())){
            for(CommentView view : this.b){
                view.finishWithComment(comment, productId);
            }
            this.a.a(command);
        }
    }

    public class FinishCommand extends ViewCommand<CommentView>
    {
        public final String comment;
        public final long productId;

        FinishCommand(String comment, long productId){
            super("finishIt", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.comment = comment;
            this.productId = productId;
        }

        @Override
        public void a(CommentView view){
            view.finishWithComment(comment, productId);
        }

    }


    @Override
    public void hideKeyboard(){
        CommentViewDispatcher.HideKeyboardCommand command = new CommentViewDispatcher.HideKeyboardCommand();
        this.a.b(command);
        Set<CommentView> views = this.b;
        if ((views != null) && (!views.isEmpty())){
            for(CommentView view : this.b){
                view.hideKeyboard();
            }
            this.a.a(command);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<CommentView>
    {

        HideKeyboardCommand(){
            super("hideKeyboard", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void a(CommentView view){
            view.hideKeyboard();
        }

    }

    @Override
    public void animateSaveView(){
        CommentViewDispatcher.AnimateSaveCommand command = new CommentViewDispatcher.AnimateSaveCommand();
        this.a.b(command);
        Set<CommentView> views = this.b;
        if ((views != null) && (!views.isEmpty())){
            for(CommentView view : this.b){
                view.animateSaveView();
            }
            this.a.a(command);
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
        public void a(CommentView view){
            view.animateSaveView();
        }

    }

    @Override
    public void redrawButton(SheetItemState buttonState){
        CommentViewDispatcher.RedrawButtonCommand command = new CommentViewDispatcher.RedrawButtonCommand(buttonState);
        a.b(command);
        Set<CommentView> views = this.b;
        if ((views != null) && (!views.isEmpty())){
            for (CommentView view : this.b) {
                view.redrawButton(buttonState);
            }
            this.a.a(command);
        }
    }

    public class RedrawButtonCommand extends ViewCommand<CommentView>
    {
        public final SheetItemState buttonState;

        RedrawButtonCommand(SheetItemState buttonState){
            super("redrawButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.buttonState = buttonState;
        }

        @Override
        public void a(CommentView view){
            view.redrawButton(buttonState);
        }
    }

    @Override
    public void redrawComment(SheetTextSource commentState){
        CommentViewDispatcher.RedrawCommand command = new CommentViewDispatcher.RedrawCommand(commentState);
        this.a.b(command);
        Set<CommentView> views = this.b;
        if ((views != null) && (!views.isEmpty())){
            for (CommentView view : this.b) {
                view.redrawComment(commentState);
            }
            this.a.a(command);
        }
    }

    public class RedrawCommand extends ViewCommand<CommentView>
    {
        public final SheetTextSource commentState;

        RedrawCommand(SheetTextSource commentState){
            super("redraw", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.commentState = commentState;
        }

        @Override
        public void a(CommentView view){
            view.redrawComment(commentState);
        }

    }
    
}
