/*
 * Writes a presenter straight into DebugActivity's package-private presenter field.
 */
package ru.cynetro.igooods.ui.debug;

public final class DebugPresenterInjector {

    public static void injectPresenter(DebugActivity target, DebugPresenter presenter) {
        target.presenter = presenter;
    }
}
