/*
 * Read-only pair of strings a note screen displays: body text and title.
 */
package ru.cynetro.igooods.checkout.note;

public interface NoteTextModel {
    String getText();

    String getTitle();
}
