/*
 * Forwards the welcome screen's two clicks to the navigator: a map click opens the map, and a
 * sign-in click opens the auth container.
 */
package ru.cynetro.igooods.ui.auth.welcome;

import com.arellomobile.mvp.MvpPresenter;

public final class WelcomePresenter extends MvpPresenter<com.arellomobile.mvp.MvpView> {
  private final WelcomeNavigator welcomeNavigator;

  public WelcomePresenter(WelcomeNavigator welcomeNavigator) {

    super();
    this.welcomeNavigator = welcomeNavigator;
  }

  public void onMapClick() {
    welcomeNavigator.openMap();
  }

  public void onSignInClick() {
    welcomeNavigator.openAuthContainer();
  }
}
