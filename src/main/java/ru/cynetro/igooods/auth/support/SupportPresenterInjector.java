/*
 * Writes the given presenter straight into the fragment's presenter field, with no checks.
 */
package ru.cynetro.igooods.auth.support;

public final class SupportPresenterInjector {

    public static void injectPresenter(AuthFlowFragment fragment, SupportPresenter presenter) {
        fragment.presenter = presenter;
    }

}
