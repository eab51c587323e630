package ru.cynetro.igooods.ui.auth.welcome;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class WelcomeComponentFactory extends k_2 {
  @Override
  public a_2<? extends g_2> a() {
    // Cast goes through the raw type because WelcomeComponent is typed with Object; unchecked.
    return (a_2<? extends g_2>) (a_2) new WelcomeComponent();
  }
}
