/*
 * Callback through which the comment sheet hands its text back.
 */
package ru.cynetro.igooods.rating.comment;

public interface CommentListener {
    void submitComment(String comment);
}
