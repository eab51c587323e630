/*
 * View contract for the sort sheet: show a list of sort options, and close.
 */
package ru.cynetro.igooods.screens.sort;

import java.util.List;

import com.arellomobile.mvp.MvpView;
import ru.cynetro.igooods.sorting.SortData;

public interface SortView2 extends MvpView {
    void showItems(List<SortData> list);

    void close();
}
