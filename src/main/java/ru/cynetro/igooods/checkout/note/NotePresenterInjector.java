/*
 * Writes a given presenter directly into a NoteFragment's presenter field.
 */
package ru.cynetro.igooods.checkout.note;

public final class NotePresenterInjector {

    public static void injectPresenter(NoteFragment instance, NotePresenter presenter) {
        instance.presenter = presenter;
    }
}
