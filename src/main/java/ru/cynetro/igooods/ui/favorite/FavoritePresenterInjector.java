/*
 * Assigns a given presenter straight to the fragment's public field, replacing any earlier one.
 */
package ru.cynetro.igooods.ui.favorite;

public final class FavoritePresenterInjector {

    public static void injectPresenter(FavoriteFragment target, FavoriteCategoriesPresenter presenter) {
        target.presenter = presenter;
    }
}
