package ru.cynetro.igooods.rating.comment;

import c.c.a.g_2;

/**
 * The single view command: put an already saved comment into the note field.
 */
public interface CommentView extends g_2 {

    void showExistingComment(String comment);
}
