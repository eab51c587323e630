/*
 * Contract for giving a SupportFragment its presenter; SupportComponent implements it.
 */
package ru.cynetro.igooods.support;

import ru.cynetro.igooods.support2.SupportFragment;

public interface SupportInjector {
  void inject(SupportFragment fragment);
}
