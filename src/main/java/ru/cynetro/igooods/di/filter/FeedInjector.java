/*
 * Contract for filling a FilterFragment's dependencies; FeedComponentImpl implements it.
 */
package ru.cynetro.igooods.di.filter;

import ru.cynetro.igooods.filter3.FilterFragment;

public interface FeedInjector {
  void injectMembers(FilterFragment instance);
}
