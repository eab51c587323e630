package ru.cynetro.igooods.interactor.support;

import f.c.x.f_2;

import java.util.List;

public final class SupportItemsAppender implements f_2 {

  public final SupportItemsProvider supportItemsProvider;

  public SupportItemsAppender(SupportItemsProvider supportItemsProvider) {
    super();
    this.supportItemsProvider = supportItemsProvider;
  }

  @Override
  public final Object a(Object p1) {
    SupportItemsProvider provider = this.supportItemsProvider;
    List list = (List) p1;
    SupportItemsProvider.withSupportContacts(provider, list);
    return list;
  }

}
