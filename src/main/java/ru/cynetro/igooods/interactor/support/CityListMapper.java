package ru.cynetro.igooods.interactor.support;

import f.c.x.f_2;

import java.util.List;

public final class CityListMapper implements f_2 {

  public static final CityListMapper INSTANCE;

  static {
    CityListMapper instance = new CityListMapper();
    INSTANCE = instance;
  }

  private CityListMapper() {}

  @Override
  public final Object a(Object p1) {
    List list = (List) p1;
    SupportItemsProvider.flattenCities(list);
    return list;
  }

}
