package ru.cynetro.igooods.checkout.note;

import c.c.a.g_2;

/**
 * Note screen view that receives a complete title and text model.
 */
public interface NoteMvpView extends g_2 {
    void render(NoteTextModel viewModel);
}
