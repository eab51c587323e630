/*
 * Drives the note screen. On every view attach it renders a title-and-text model built by
 * NoteScreenState. saveNote writes the edited text to the delivery form updater, choosing the
 * setter by the screen's NoteType. The presenter keeps no text of its own, and the note type is
 * fixed by the injected state.
 */
package ru.cynetro.igooods.checkout.note;

import kotlin.jvm.internal.Intrinsics;

import com.arellomobile.mvp.MvpPresenter;

import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class NotePresenter extends MvpPresenter<NoteMvpView> {

    private final NoteScreenState state;

    private final DeliveryFormUpdater checkoutWriter;

    public NotePresenter(NoteScreenState state, DeliveryFormUpdater checkoutWriter) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(checkoutWriter, "checkoutWriter");

        this.state = state;
        this.checkoutWriter = checkoutWriter;
    }

    @Override
    public void attachView(NoteMvpView view) {
        super.attachView(view);
        // render goes through the view state object rather than the view argument, so it reaches
        // every view attached through that state.
        NoteMvpView noteMvpView = getViewState();

        // A fresh model is built on each attachView, so it reflects the stored data as of that
        // call. This runs after super.attachView(view).
        noteMvpView.render(state.createNoteModel());
    }

    public void saveNote(String note) {
        Intrinsics.checkNotNullParameter(note, "note");

        NoteType type = state.getNoteScreenType();
        switch (type) {
            case NOTE_ADDRESS:
                checkoutWriter.setAddressNote(note);

                break;
            case NOTE_ORDER: {
                checkoutWriter.setOrderComment(note);

                break;
            }
            default:
                // NOTE_UPDATE_ORDER_COMMENT lands here, so saving in that mode writes nothing.
                break;
        }
    }
}
