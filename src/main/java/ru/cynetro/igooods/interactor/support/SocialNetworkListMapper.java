package ru.cynetro.igooods.interactor.support;

import f.c.x.f_2;

import java.util.List;

public final class SocialNetworkListMapper implements f_2 {

  public static final SocialNetworkListMapper INSTANCE;

  static {
    SocialNetworkListMapper instance = new SocialNetworkListMapper();
    INSTANCE = instance;
  }

  private SocialNetworkListMapper() {}

  @Override
  public final Object a(Object p1) {
    List list = (List) p1;
    SupportItemsProvider.flattenSocialNetworks(list);
    return list;
  }

}
