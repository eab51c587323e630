/*
 * Contract for filling a FavoriteFragment's dependencies; FavoriteComponentImpl implements it.
 */
package ru.cynetro.igooods.di.favorite;

import ru.cynetro.igooods.ui.favorite.FavoriteFragment;

public interface FavoriteInjector {
  void injectMembers(FavoriteFragment instance);
}
