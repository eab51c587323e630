package ru.cynetro.igooods.auth.confirm;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Creates a new ConfirmViewState on each call; nothing is cached here.
 */
public class ConfirmViewStateProvider extends k_2 {

  @Override
  public a_2<? extends g_2> a() {
    return new ConfirmViewState();
  }
}
