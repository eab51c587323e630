/*
 * Commands DebugPresenter sends to the debug screen: three endpoint modes, pending and success
 * states, an error popup and keyboard hiding.
 */
package ru.cynetro.igooods.ui.debug;

import com.arellomobile.mvp.MvpView;

public interface DebugView extends MvpView {

    void showHttpFormatError();

    void applyCustomState(String endpoint);

    void hideKeyboard();

    void applyReleaseState(String endpoint);

    void applyPendingState();

    void applySuccessState();

    void applyDebugState(String endpoint);
}
