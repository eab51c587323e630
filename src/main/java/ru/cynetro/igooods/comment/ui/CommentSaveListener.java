/*
 * Callback receiving a saved comment's text and an order id.
 */
package ru.cynetro.igooods.comment.ui;

public interface CommentSaveListener {
    void onCommentSaved(String comment, long orderId);
}
