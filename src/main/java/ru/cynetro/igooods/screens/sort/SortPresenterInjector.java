/*
 * Assigns a presenter directly to the fragment's public presenter field.
 */
package ru.cynetro.igooods.screens.sort;

public final class SortPresenterInjector {
    public static void injectPresenter(SortFragment instance, SortPresenter presenter) {
        instance.presenter = presenter;
    }
}
