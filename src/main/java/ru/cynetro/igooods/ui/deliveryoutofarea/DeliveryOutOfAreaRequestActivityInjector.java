/*
 * Gives the dependency graph a way to assign the presenter field, which is package-private, of the
 * activity in this package.
 */
package ru.cynetro.igooods.ui.deliveryoutofarea;

public final class DeliveryOutOfAreaRequestActivityInjector {

    public static void injectPresenter(DeliveryOutOfAreaRequestActivity target, DeliveryOutOfAreaRequestPresenter presenter) {
        target.presenter = presenter;
    }
}
