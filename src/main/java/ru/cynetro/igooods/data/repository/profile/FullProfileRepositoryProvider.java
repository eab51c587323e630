/*
 * Builds FullProfileRepository for dependency injection, resolving the server API from its
 * provider on every get(), so each call returns a new repository.
 */
package ru.cynetro.igooods.data.repository.profile;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;

public final class FullProfileRepositoryProvider implements Provider<FullProfileRepository> {
  private final Provider<ServerApi> serverApi;

  public FullProfileRepositoryProvider(Provider<ServerApi> serverApi) {
    this.serverApi = serverApi;
  }

  @Override
  public FullProfileRepository get() {
    return newInstance(serverApi);
  }

  public static FullProfileRepositoryProvider create(Provider<ServerApi> serverApi) {
    return new FullProfileRepositoryProvider(serverApi);
  }

  public static FullProfileRepository newInstance(Provider<ServerApi> serverApi) {
    return new FullProfileRepository(serverApi.get());
  }
}
