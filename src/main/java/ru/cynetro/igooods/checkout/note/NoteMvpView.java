/*
 * View contract for the note screen: one call pushes a title-and-text model to display.
 */
package ru.cynetro.igooods.checkout.note;

import com.arellomobile.mvp.MvpView;

public interface NoteMvpView extends MvpView {
    void render(NoteTextModel viewModel);
}
