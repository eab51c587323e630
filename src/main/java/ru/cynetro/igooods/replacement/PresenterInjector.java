/*
 * Assigns a ready presenter straight into the fragment's presenter field.
 */
package ru.cynetro.igooods.replacement;

public final class PresenterInjector {

    public static void injectPresenter(ReplacementProductFragment fragment, ReplacementPresenter presenter) {
        fragment.presenter = presenter;
    }
}
