/*
 * Holds the comment the sheet opened with and shows it once, when the first view attaches.
 */
package ru.cynetro.igooods.rating.comment;

import com.arellomobile.mvp.MvpPresenter;

public final class CommentPresenter extends MvpPresenter<CommentView> {

    private final String comment;

    public CommentPresenter(String comment) {
        this.comment = comment;
    }

    @Override
    protected void onFirstViewAttach() {
        String comment = this.comment;
        // With a null comment nothing is shown, so the field stays empty.
        if (comment != null) {
            getViewState().showExistingComment(comment);
        }
    }
}
