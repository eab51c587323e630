/*
 * Writes a presenter straight into the fragment's presenter field, bypassing
 * CommentPresenterBinders.
 */
package ru.cynetro.igooods.comment.ui;

public final class CommentPresenterHelper
{
    public static void setPresenter(ProductCommentFragment fragment, CommentPresenter presenter) {
        fragment.presenter = presenter;
    }
}
