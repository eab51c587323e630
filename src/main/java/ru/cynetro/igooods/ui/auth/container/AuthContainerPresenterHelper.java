/*
 * Assigns an activity's presenter field directly, bypassing the binder's creation path.
 */
package ru.cynetro.igooods.ui.auth.container;

public final class AuthContainerPresenterHelper {
    public static void setPresenter(AuthContainerActivity target, AuthContainerPresenter presenter) {
        target.presenter = presenter;
    }
}
