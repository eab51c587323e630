/*
 * Stateless singleton RxJava function that lets SupportItemsProvider flatten a social network list
 * into single emissions. The list passes a not-null check and is returned unchanged.
 */
package ru.cynetro.igooods.interactor.support;

import io.reactivex.functions.Function;

import java.util.List;

public final class SocialNetworkListMapper implements Function {

  public static final SocialNetworkListMapper INSTANCE;

  static {
    SocialNetworkListMapper instance = new SocialNetworkListMapper();
    INSTANCE = instance;
  }

  private SocialNetworkListMapper() {}

  @Override
  public final Object apply(Object p1) {
    List list = (List) p1;
    SupportItemsProvider.flattenSocialNetworks(list);
    return list;
  }

}
