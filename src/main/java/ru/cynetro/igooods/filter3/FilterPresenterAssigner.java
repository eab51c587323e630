/*
 * Stores the given presenter in the fragment's presenter field.
 */
package ru.cynetro.igooods.filter3;

public final class FilterPresenterAssigner {

    public static void assignPresenter(FilterFragment target, FilterPresenter presenter) {
        target.presenter = presenter;
    }

}
