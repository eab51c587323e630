package ru.cynetro.igooods.comment.ui;

import c.c.a.g_2;
import ru.cynetro.igooods.product.comment.SheetItemState;
import ru.cynetro.igooods.product.comment.SheetTextSource;

/**
 * Calls go through CommentViewDispatcher, which turns each one into a command object.
 */
public interface CommentView  extends g_2 {

    void showError(String message);

    void finishWithComment(String comment, long productId);

    void hideKeyboard();

    void animateSaveView();

    void redrawButton(SheetItemState buttonState);

    void redrawComment(SheetTextSource commentState);
}
