package ru.cynetro.igooods.ui.techwork;

import c.c.a.k_2;
import c.c.a.m.a_2;

public class TechWorkViewStateProvider extends k_2 {
   @Override
   public a_2<? extends c.c.a.g_2> a() {
      // Each call returns a new view state, so no render history is shared between calls.
      return new TechWorkViewState();
   }
}
