/*
 * Screen contract the presenter drives: page layout and position, sort title and sort view
 * placement, filter button visibility and icon, app bar state, and a request to reload the
 * categories.
 */
package ru.cynetro.igooods.ui.favorite;

import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.ui.favorite.spacing.FavoriteSpacing;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public interface FavoriteView extends MvpView {
    public void redraw(FavoriteSpacing state);

    public void setPagePosition(int position);

    public void attachCurrentSortType(String sortType);

    public void updateSortViewPositionWithDuration(boolean isSortUp);

    public void updateSortViewPositionWithoutDuration(boolean isSortUp);

    public void animateFilter(boolean isVisible, boolean withAnimation);

    public void setFilterResourceIcon(int iconResId);

    public void attachAppBarState(AppBarStateListener.State state);

    public void reloadCategories();
}
