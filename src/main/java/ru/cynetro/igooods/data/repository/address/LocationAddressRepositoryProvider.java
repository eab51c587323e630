package ru.cynetro.igooods.data.repository.address;

import android.content.Context;

import g.a.a_2;

import ru.cynetro.igooods.crash.ErrorReporter;
import ru.cynetro.igooods.ui.address.AddressApi;
import ru.cynetro.igooods.network.ServerApi;

public final class LocationAddressRepositoryProvider implements a_2<LocationAddressRepository> {
  private final a_2<Context> appContext;
  private final a_2<ErrorReporter> logger;
  private final a_2<ServerApi> serverApi;
  private final a_2<AddressApi> geocoderRepository;

  public LocationAddressRepositoryProvider(a_2<Context> appContext,
      a_2<ErrorReporter> logger, a_2<ServerApi> serverApi,
      a_2<AddressApi> geocoderRepository) {
    this.appContext = appContext;
    this.logger = logger;
    this.serverApi = serverApi;
    this.geocoderRepository = geocoderRepository;
  }

  @Override
  public LocationAddressRepository get() {
    // Each get() builds a new repository, and each one gets its own location client and request.
    return newInstance(appContext, logger, serverApi, geocoderRepository);
  }

  public static LocationAddressRepositoryProvider create(a_2<Context> appContext,
      a_2<ErrorReporter> logger, a_2<ServerApi> serverApi,
      a_2<AddressApi> geocoderRepository) {
    return new LocationAddressRepositoryProvider(appContext, logger, serverApi, geocoderRepository);
  }

  public static LocationAddressRepository newInstance(a_2<Context> appContext,
      a_2<ErrorReporter> logger, a_2<ServerApi> serverApi,
      a_2<AddressApi> geocoderRepository) {
    // Each provider is asked once, so the repository keeps these exact instances for its whole
    // life.
    return new LocationAddressRepository(appContext.get(), logger.get(), serverApi.get(), geocoderRepository.get());
  }
}
