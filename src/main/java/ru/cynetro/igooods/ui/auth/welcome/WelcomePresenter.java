package ru.cynetro.igooods.ui.auth.welcome;

import c.c.a.d_2;

/**
 * Each click handler forwards straight to WelcomeNavigator, with no state or checks.
 */
public final class WelcomePresenter extends d_2<Object> {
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
