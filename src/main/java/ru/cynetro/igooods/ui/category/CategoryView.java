package ru.cynetro.igooods.ui.category;

import c.c.a.g_2;

/**
 * Every method here needs a matching command class and override in CategoryViewDispatcher.
 */
public interface CategoryView extends g_2 {
	void showTitle(String main);

	void attachCurrentSortType(String type);

	void setPagePosition(int position);

	void updateSortViewPositionWithoutDuration(boolean sortEnabled);

	void updateSortViewPositionWithDuration(boolean sortEnabled);
}
