/*
 * Static setter that the dependency component uses to fill SelectClaimProductsActivity's
 * package-private presenter field before onCreate attaches it.
 */
package ru.cynetro.igooods.ui.claimorder;

public final class SelectClaimProductsInjector {
    public static void setPresenter(SelectClaimProductsActivity target, SelectClaimProductsPresenter presenter) {
        target.presenter = presenter;
    }
}
