package ru.cynetro.igooods.screens.sort;

import java.util.List;

import c.c.a.g_2;
import ru.cynetro.igooods.sorting.SortData;

/**
 * The two calls the sort presenter makes on its view.
 */
public interface SortView2 extends g_2 {
    void showItems(List<SortData> list);

    void close();
}
