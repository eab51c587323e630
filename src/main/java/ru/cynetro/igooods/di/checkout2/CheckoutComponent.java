/*
 * Declares the single injection entry point that fills a PaymentFragment's dependencies.
 */
package ru.cynetro.igooods.di.checkout2;

import ru.cynetro.igooods.payment2.PaymentFragment;

/**
 * Компонент модуля checkout
 */
public interface CheckoutComponent {

    void inject(PaymentFragment fragment);

}
