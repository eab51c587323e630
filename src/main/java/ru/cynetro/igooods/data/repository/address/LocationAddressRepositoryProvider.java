/*
 * Builds LocationAddressRepository instances for dependency injection. It keeps one provider per
 * constructor argument and resolves them all only when an instance is built. get() and the static
 * newInstance follow the same path, and create() wraps the four providers in a new factory.
 */
package ru.cynetro.igooods.data.repository.address;

import android.content.Context;

import javax.inject.Provider;

import ru.cynetro.igooods.crash.ErrorReporter;
import ru.cynetro.igooods.ui.address.AddressApi;
import ru.cynetro.igooods.network.ServerApi;

public final class LocationAddressRepositoryProvider implements Provider<LocationAddressRepository> {
  private final Provider<Context> appContext;
  private final Provider<ErrorReporter> logger;
  private final Provider<ServerApi> serverApi;
  private final Provider<AddressApi> geocoderRepository;

  public LocationAddressRepositoryProvider(Provider<Context> appContext,
      Provider<ErrorReporter> logger, Provider<ServerApi> serverApi,
      Provider<AddressApi> geocoderRepository) {
    this.appContext = appContext;
    this.logger = logger;
    this.serverApi = serverApi;
    this.geocoderRepository = geocoderRepository;
  }

  @Override
  public LocationAddressRepository get() {
    // Caches nothing, so each call produces a fresh repository with its own lazy location client.
    return newInstance(appContext, logger, serverApi, geocoderRepository);
  }

  public static LocationAddressRepositoryProvider create(Provider<Context> appContext,
      Provider<ErrorReporter> logger, Provider<ServerApi> serverApi,
      Provider<AddressApi> geocoderRepository) {
    return new LocationAddressRepositoryProvider(appContext, logger, serverApi, geocoderRepository);
  }

  public static LocationAddressRepository newInstance(Provider<Context> appContext,
      Provider<ErrorReporter> logger, Provider<ServerApi> serverApi,
      Provider<AddressApi> geocoderRepository) {
    // The repository constructor null-checks each argument, so a provider that yields null makes
    // this call throw instead of building a half-initialised repository.
    return new LocationAddressRepository(appContext.get(), logger.get(), serverApi.get(), geocoderRepository.get());
  }
}
