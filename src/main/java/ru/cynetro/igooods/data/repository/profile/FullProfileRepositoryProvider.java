package ru.cynetro.igooods.data.repository.profile;

import g.a.a_2;

import ru.cynetro.igooods.network.ServerApi;

public final class FullProfileRepositoryProvider implements a_2<FullProfileRepository> {
  private final a_2<ServerApi> serverApi;

  public FullProfileRepositoryProvider(a_2<ServerApi> serverApi) {
    this.serverApi = serverApi;
  }

  /**
   * Each get() builds a new repository, which takes serverApi once, at construction.
   */
  @Override
  public FullProfileRepository get() {
    return newInstance(serverApi);
  }

  public static FullProfileRepositoryProvider create(a_2<ServerApi> serverApi) {
    return new FullProfileRepositoryProvider(serverApi);
  }

  public static FullProfileRepository newInstance(a_2<ServerApi> serverApi) {
    return new FullProfileRepository(serverApi.get());
  }
}
