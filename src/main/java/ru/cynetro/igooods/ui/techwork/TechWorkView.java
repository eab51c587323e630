package ru.cynetro.igooods.ui.techwork;

import ru.cynetro.igooods.ui.techwork.info.TechWorkItem;

public interface TechWorkView extends c.c.a.g_2 {
   /**
    * Each call receives the complete item to draw, not a partial change.
    */
   void render(TechWorkItem state);
}
