/*
 * RxJava function that holds a SupportItemsProvider. It appends the support e-mail and phone
 * entries to the incoming list in place and returns that same list, so the list must accept add.
 */
package ru.cynetro.igooods.interactor.support;

import io.reactivex.functions.Function;

import java.util.List;

public final class SupportItemsAppender implements Function {

  public final SupportItemsProvider supportItemsProvider;

  public SupportItemsAppender(SupportItemsProvider supportItemsProvider) {
    super();
    this.supportItemsProvider = supportItemsProvider;
  }

  @Override
  public final Object apply(Object p1) {
    SupportItemsProvider provider = this.supportItemsProvider;
    List list = (List) p1;
    SupportItemsProvider.withSupportContacts(provider, list);
    return list;
  }

}
