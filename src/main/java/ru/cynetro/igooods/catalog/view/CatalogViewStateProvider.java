package ru.cynetro.igooods.catalog.view;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class CatalogViewStateProvider extends k_2 {
  @Override
  public a_2<? extends g_2> a() {
    // Returns a new CatalogViewState on every call; nothing is cached.
    return new CatalogViewState();
  }
}
