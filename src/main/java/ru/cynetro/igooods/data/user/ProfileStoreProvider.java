package ru.cynetro.igooods.data.user;

import g.a.a_2;

import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.network.ServerApi;

/**
 * Builds a new UserRepositoryImpl on every get(); no instance is cached here.
 */
public final class ProfileStoreProvider implements a_2<UserRepositoryImpl> {
  private final a_2<ServerApi> serverApi;
  private final a_2<PreferencesHelper> preferencesHelper;

  public ProfileStoreProvider(a_2<ServerApi> serverApi,
      a_2<PreferencesHelper> preferencesHelper) {
    this.serverApi = serverApi;
    this.preferencesHelper = preferencesHelper;
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(serverApi, preferencesHelper);
  }

  public static ProfileStoreProvider create(a_2<ServerApi> serverApi,
      a_2<PreferencesHelper> preferencesHelper) {
    return new ProfileStoreProvider(serverApi, preferencesHelper);
  }

  public static UserRepositoryImpl newInstance(a_2<ServerApi> serverApi,
      a_2<PreferencesHelper> preferencesHelper) {
    // Each dependency provider is queried once per instance, so reuse of those dependencies
    // depends on those providers.
    return new UserRepositoryImpl(serverApi.get(), preferencesHelper.get());
  }
}
