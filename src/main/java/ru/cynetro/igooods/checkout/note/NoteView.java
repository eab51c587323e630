/*
 * Single callback for showing one note string.
 */
package ru.cynetro.igooods.checkout.note;

public interface NoteView {

    void showNote(String string);
}
