/*
 * Operations CommentPresenter invokes on the comment sheet. CommentViewDispatcher implements them,
 * queueing each call as a command and forwarding it to attached views.
 */
package ru.cynetro.igooods.comment.ui;

import com.arellomobile.mvp.MvpView;
import ru.cynetro.igooods.product.comment.SheetItemState;
import ru.cynetro.igooods.product.comment.SheetTextSource;

public interface CommentView  extends MvpView {

    void showError(String message);

    void finishWithComment(String comment, long productId);

    void hideKeyboard();

    void animateSaveView();

    void redrawButton(SheetItemState buttonState);

    void redrawComment(SheetTextSource commentState);
}
