/*
 * Three note screen modes; NoteScreenState and NotePresenter switch on them.
 */
package ru.cynetro.igooods.checkout.note;

public enum NoteType {
    NOTE_ADDRESS,
    NOTE_ORDER,
    NOTE_UPDATE_ORDER_COMMENT
}
