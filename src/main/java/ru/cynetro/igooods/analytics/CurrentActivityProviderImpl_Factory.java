/*
 * Dependency-injection provider that builds a new CurrentActivityProviderImpl from the Application
 * its Provider returns, on every get() call and without caching. Because the constructor registers
 * lifecycle callbacks, each instance built here adds another registration; create wraps a
 * Provider, and provideInstance does the construction for get.
 */
package ru.cynetro.igooods.analytics;

import android.app.Application;

import javax.inject.Provider;

public final class CurrentActivityProviderImpl_Factory implements Provider<CurrentActivityProviderImpl> {
  private final Provider<Application> applicationProvider;

  public CurrentActivityProviderImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CurrentActivityProviderImpl get() {
    return provideInstance(applicationProvider);
  }

  public static CurrentActivityProviderImpl provideInstance(
      Provider<Application> applicationProvider) {
    return new CurrentActivityProviderImpl(applicationProvider.get());
  }

  public static CurrentActivityProviderImpl_Factory create(
      Provider<Application> applicationProvider) {
    return new CurrentActivityProviderImpl_Factory(applicationProvider);
  }
}
