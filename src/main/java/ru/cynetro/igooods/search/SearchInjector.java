/*
 * Injection contract that SearchComponent implements to give SearchFragment its presenter.
 */
package ru.cynetro.igooods.search;

import ru.cynetro.igooods.catalog.view.SearchFragment;

public interface SearchInjector {
  void inject(SearchFragment fragment);
}
