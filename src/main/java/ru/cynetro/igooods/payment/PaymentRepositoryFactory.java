/*
 * Provider that builds a PaymentRepositoryImpl from a ServerApi provider and a PreferencesHelper
 * provider. create() only wraps the providers. Each get() resolves both providers and returns a
 * new repository.
 */
package ru.cynetro.igooods.payment;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class PaymentRepositoryFactory implements Provider {
  private final Provider<ServerApi> serverApiProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public PaymentRepositoryFactory(
      Provider<ServerApi> serverApiProvider, Provider<PreferencesHelper> preferencesProvider) {
    this.serverApiProvider = serverApiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static PaymentRepositoryFactory create(
      Provider<ServerApi> serverApiProvider, Provider<PreferencesHelper> preferencesProvider) {
    return new PaymentRepositoryFactory(serverApiProvider, preferencesProvider);
  }

  /**
   * Both providers are resolved immediately, so a failing provider fails here rather than later
   * inside the repository.
   */
  public static PaymentRepositoryImpl newInstance(
      Provider<ServerApi> serverApiProvider, Provider<PreferencesHelper> preferencesProvider) {
    return new PaymentRepositoryImpl(serverApiProvider.get(), preferencesProvider.get());
  }

  @Override
  public PaymentRepositoryImpl get() {
    return newInstance(serverApiProvider, preferencesProvider);
  }
}
