/*
 * Builds UserRepositoryImpl for dependency injection from the server API and the preferences
 * helper. Both are taken from their providers only when get() or newInstance runs, and no instance
 * is cached, so each call yields a separate repository object with whatever state it keeps.
 */
package ru.cynetro.igooods.data.user;

import javax.inject.Provider;

import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.network.ServerApi;

public final class ProfileStoreProvider implements Provider<UserRepositoryImpl> {
  private final Provider<ServerApi> serverApi;
  private final Provider<PreferencesHelper> preferencesHelper;

  public ProfileStoreProvider(Provider<ServerApi> serverApi,
      Provider<PreferencesHelper> preferencesHelper) {
    this.serverApi = serverApi;
    this.preferencesHelper = preferencesHelper;
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(serverApi, preferencesHelper);
  }

  public static ProfileStoreProvider create(Provider<ServerApi> serverApi,
      Provider<PreferencesHelper> preferencesHelper) {
    return new ProfileStoreProvider(serverApi, preferencesHelper);
  }

  public static UserRepositoryImpl newInstance(Provider<ServerApi> serverApi,
      Provider<PreferencesHelper> preferencesHelper) {
    // Arguments are resolved in order: server API first, then the preferences helper.
    return new UserRepositoryImpl(serverApi.get(), preferencesHelper.get());
  }
}
