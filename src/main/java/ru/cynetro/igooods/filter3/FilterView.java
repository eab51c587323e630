/*
 * Commands FilterPresenter sends to the filter screen: show the item list, redraw the button state
 * from a FilterCategoryItem, and close the flow.
 */
package ru.cynetro.igooods.filter3;

import java.util.List;

import ru.cynetro.igooods.item.FilterItem;
import ru.cynetro.igooods.filter.sections.FilterCategoryItem;

public interface FilterView extends com.arellomobile.mvp.MvpView
{
    void setItems(List<? extends FilterItem> items, boolean animated);

    void redraw(FilterCategoryItem model);

    void dismissFlow();
}
