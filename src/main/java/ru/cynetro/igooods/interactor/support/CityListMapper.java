/*
 * Stateless singleton RxJava function that lets SupportItemsProvider flatten a city list into
 * single emissions. It returns the input list unchanged as the Iterable to emit.
 */
package ru.cynetro.igooods.interactor.support;

import io.reactivex.functions.Function;

import java.util.List;

public final class CityListMapper implements Function {

  public static final CityListMapper INSTANCE;

  static {
    CityListMapper instance = new CityListMapper();
    INSTANCE = instance;
  }

  private CityListMapper() {}

  @Override
  public final Object apply(Object p1) {
    List list = (List) p1;
    SupportItemsProvider.flattenCities(list);
    return list;
  }

}
