package ru.cynetro.igooods.auth.sms;

import c.c.a.g_2;

import ru.cynetro.igooods.auth.state.ButtonState;

/**
 * The view contract for the phone entry screen of the auth flow.
 */
public interface SmsView extends g_2 {
    void redraw(ButtonState viewState);

    void showNotificationError(String message);

    void hideKeyboard();

    void animateSaveView();

    void showKeyboard();
}
