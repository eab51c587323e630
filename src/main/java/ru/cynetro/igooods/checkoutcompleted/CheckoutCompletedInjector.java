/*
 * Writes a presenter straight into the fragment's public presenter field, the same field that
 * getPresenter reads and PresenterFieldBinding.bind writes.
 */
package ru.cynetro.igooods.checkoutcompleted;

import androidx.annotation.NonNull;

/**
 * Injector file for {@link CheckoutCompletedFragment}
 */
public class CheckoutCompletedInjector {
    public static void setPresenter(@NonNull final CheckoutCompletedFragment source, @NonNull final CheckoutCompletedPresenter presenter) {
        source.presenter = presenter;
    }
}
