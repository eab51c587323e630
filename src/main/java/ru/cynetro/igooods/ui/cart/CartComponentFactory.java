package ru.cynetro.igooods.ui.cart;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Returns a new CartViewDispatcher on every call.
 */
public class CartComponentFactory extends k_2 {
  @Override
  public a_2<? extends g_2> a() {
    return new CartViewDispatcher();
  }
}
