/*
 * Operations the SMS presenter drives on its screen: redrawing button state, errors, the keyboard
 * and the save animation.
 */
package ru.cynetro.igooods.auth.sms;

import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.auth.state.ButtonState;

public interface SmsView extends MvpView {
    void redraw(ButtonState viewState);

    void showNotificationError(String message);

    void hideKeyboard();

    void animateSaveView();

    void showKeyboard();
}
