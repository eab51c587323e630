/*
 * Assigns a given presenter directly to the fragment's field, skipping createPresenter.
 */
package ru.cynetro.igooods.order.detail2;

public final class PresenterInjector {

    public static void injectPresenter(OrderDetailFragment orderDetailFragment, OrderDetailPresenter presenter) {
        orderDetailFragment.presenter = presenter;
    }
}
