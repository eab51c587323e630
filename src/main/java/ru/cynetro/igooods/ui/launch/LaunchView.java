/*
 * Declares what the launch screen can be told to do: go to one of four screens, or redraw an error
 * state.
 */
package ru.cynetro.igooods.ui.launch;

import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.ui.launch.error.ErrorState;

public interface LaunchView
extends MvpView {

    void navigateToMapScreen();

    void navigateToAuth();

    void redraw(ErrorState state);

    void navigateToHomeScreen();

    void navigateToIntro();
}
