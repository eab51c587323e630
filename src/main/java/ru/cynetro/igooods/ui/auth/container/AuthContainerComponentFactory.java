package ru.cynetro.igooods.ui.auth.container;

import c.c.a.f_2;
import c.c.a.g_2;
import c.c.a.k_2;

/**
 * Returns a new f_2 on every call; nothing is cached.
 */
public class AuthContainerComponentFactory extends k_2 {
  @Override
  public c.c.a.m.a_2<? extends g_2> a() {
    return new f_2();
  }
}
