/*
 * Assigns an already built presenter straight into the fragment's public field.
 */
package ru.cynetro.igooods.payment2;

public final class PaymentFragmentInjector {

    public static void injectPresenter(PaymentFragment target, PaymentPresenter presenter) {
        target.presenter = presenter;
    }
}
