package ru.cynetro.igooods.ui.favorite;

import c.c.a.k_2;
import c.c.a.m.a_2;

public class FavoriteFragmentModule extends k_2 {
  
  /**
   * Each call returns a new FavoriteViewImpl, so no instance is shared between callers.
   */
  @Override public a_2<? extends c.c.a.g_2> a() {
    return new FavoriteViewImpl();
  }
}
