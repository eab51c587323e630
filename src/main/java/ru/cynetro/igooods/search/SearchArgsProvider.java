/*
 * Supplies the SearchArgs held by a SearchArgsHolder to the injection graph. get goes through
 * provideSearchArgs to a null-checked read.
 */
package ru.cynetro.igooods.search;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.model.search.SearchArgs;

public final class SearchArgsProvider implements Provider<SearchArgs> {
  private final SearchArgsHolder searchArgsHolder;

  public SearchArgsProvider(SearchArgsHolder searchArgsHolder) {
    this.searchArgsHolder = searchArgsHolder;
  }

  public static SearchArgsProvider create(SearchArgsHolder searchArgsHolder) {
    return new SearchArgsProvider(searchArgsHolder);
  }

  public static SearchArgs provideSearchArgs(SearchArgsHolder searchArgsHolder) {
    return provideSearchArgsChecked(searchArgsHolder);
  }

  public static SearchArgs provideSearchArgsChecked(SearchArgsHolder searchArgsHolder) {
    // Throws NullPointerException with this message if the holder returns null. The
    // SearchArgsHolder constructor already rejects null at construction.
    return Preconditions.checkNotNull(searchArgsHolder.getSearchArgs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchArgs get() {
    return provideSearchArgs(searchArgsHolder);
  }
}
