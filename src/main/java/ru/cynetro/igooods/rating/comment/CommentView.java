/*
 * View contract through which CommentPresenter shows an existing comment.
 */
package ru.cynetro.igooods.rating.comment;

import com.arellomobile.mvp.MvpView;

public interface CommentView extends MvpView {

    void showExistingComment(String comment);
}
