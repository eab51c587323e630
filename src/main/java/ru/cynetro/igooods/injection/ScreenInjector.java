/*
 * Contract for giving a SortFragment its presenter; ScreenComponent implements it.
 */
package ru.cynetro.igooods.injection;

import ru.cynetro.igooods.screens.sort.SortFragment;

public interface ScreenInjector {

  void inject(SortFragment feature);
}
