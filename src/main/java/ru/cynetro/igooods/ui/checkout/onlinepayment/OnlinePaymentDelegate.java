package ru.cynetro.igooods.ui.checkout.onlinepayment;

import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * a() returns a new OnlinePaymentViewProxy on every call.
 */
public class OnlinePaymentDelegate extends k_2 {
  @Override
  public a_2<? extends c.c.a.g_2> a() {
    return new OnlinePaymentViewProxy();
  }
}
