/*
 * Supplies the note view state. Each getViewState call builds a new NoteViewState, which records
 * render commands and forwards them to attached views.
 */
package ru.cynetro.igooods.checkout.note;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class NoteViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NoteViewState();
    }
}
