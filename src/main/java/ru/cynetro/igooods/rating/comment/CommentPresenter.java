package ru.cynetro.igooods.rating.comment;

import c.c.a.d_2;

public final class CommentPresenter extends d_2<CommentView> {

    private final String comment;

    public CommentPresenter(String comment) {
        this.comment = comment;
    }

    /**
     * Only a non-null comment is pushed to the view. A null comment leaves the field as laid out.
     */
    @Override
    protected void p0() {
        String comment = this.comment;
        if (comment != null) {
            n0().showExistingComment(comment);
        }
    }
}
