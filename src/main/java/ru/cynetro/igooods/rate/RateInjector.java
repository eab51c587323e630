/*
 * Injection contract that RateComponent implements to give RateEmployeeFragment2 its presenter.
 */
package ru.cynetro.igooods.rate;

import ru.cynetro.igooods.rate2.RateEmployeeFragment2;

public interface RateInjector {
  void inject(RateEmployeeFragment2 fragment);
}
