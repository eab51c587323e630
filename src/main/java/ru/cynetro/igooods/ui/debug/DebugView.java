package ru.cynetro.igooods.ui.debug;

import c.c.a.g_2;

/**
 * Commands the presenter can issue to the debug screen; three of them carry an endpoint string.
 */
public interface DebugView extends g_2 {

    void showHttpFormatError();

    void applyCustomState(String endpoint);

    void hideKeyboard();

    void applyReleaseState(String endpoint);

    void applyPendingState();

    void applySuccessState();

    void applyDebugState(String endpoint);
}
