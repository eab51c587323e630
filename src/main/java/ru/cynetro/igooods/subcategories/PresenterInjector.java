/*
 * Assigns the given presenter to the fragment's public presenter field, which getPresenter later
 * reads.
 */
package ru.cynetro.igooods.subcategories;

public final class PresenterInjector {
    public static void injectPresenter(SubcategoriesFragment target, SubcategoriesPresenter presenter) {
        target.presenter = presenter;
    }
}
