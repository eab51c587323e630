package ru.cynetro.igooods.analytics;

import android.app.Application;

import g.a.a_2;

/**
 * Every get builds a new provider, and each one registers its own lifecycle callbacks on the
 * application.
 */
public final class CurrentActivityProviderImpl_Factory implements a_2<CurrentActivityProviderImpl> {
  private final a_2<Application> applicationProvider;

  public CurrentActivityProviderImpl_Factory(a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CurrentActivityProviderImpl get() {
    return provideInstance(applicationProvider);
  }

  public static CurrentActivityProviderImpl provideInstance(
      a_2<Application> applicationProvider) {
    return new CurrentActivityProviderImpl(applicationProvider.get());
  }

  public static CurrentActivityProviderImpl_Factory create(
      a_2<Application> applicationProvider) {
    return new CurrentActivityProviderImpl_Factory(applicationProvider);
  }
}
