/*
 * Sets a WelcomeActivity's presenter field directly, outside the binder.
 */
package ru.cynetro.igooods.ui.auth.welcome;

public final class WelcomePresenterHelper {
    public static void setPresenter(WelcomeActivity target, WelcomePresenter presenter) {
        target.presenter = presenter;
    }
}
