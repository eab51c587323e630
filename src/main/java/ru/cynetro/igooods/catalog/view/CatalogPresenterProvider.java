/*
 * Implements the raw javax.inject Provider: getInstance returns one shared provider, while get and
 * createPresenter build a new SearchQueryHolder on every call.
 */
package ru.cynetro.igooods.catalog.view;

import javax.inject.Provider;

public final class CatalogPresenterProvider implements Provider {
  private static final CatalogPresenterProvider instance = new CatalogPresenterProvider();
  public static CatalogPresenterProvider getInstance() {
    return instance;
  }

  public static SearchQueryHolder createPresenter() {
    return new SearchQueryHolder();
  }

  @Override
  public SearchQueryHolder get() {
    return createPresenter();
  }
}
