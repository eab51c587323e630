/*
 * Commands the category screen takes from its presenter: title, sort title, page position, and
 * sort view position with or without duration.
 */
package ru.cynetro.igooods.ui.category;

import com.arellomobile.mvp.MvpView;

public interface CategoryView extends MvpView {
	void showTitle(String main);

	void attachCurrentSortType(String type);

	void setPagePosition(int position);

	void updateSortViewPositionWithoutDuration(boolean sortEnabled);

	void updateSortViewPositionWithDuration(boolean sortEnabled);
}
