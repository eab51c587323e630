package ru.cynetro.igooods.di.ui.auth;

import ru.cynetro.igooods.auth.AuthEntryPoint;

/**
 * Carries the screen the phone step was opened from (the fragment's "from" argument) into
 * SmsPresenter.
 */
public final class AuthModule {
  private final AuthEntryPoint from;

  public AuthModule(AuthEntryPoint from) {
    this.from = from;
  }

  public AuthEntryPoint provideFrom() {
    return from;
  }
}
