/*
 * Reports which sort option row the user tapped, passing that row's data.
 */
package ru.cynetro.igooods.sorting;

public interface SortClickCallback {

    void onSortClick(SortData sortData);
}
