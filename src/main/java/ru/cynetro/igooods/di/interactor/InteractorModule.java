/*
 * Exposes a CheckoutInfoProvider under its CheckoutInfoSource type. provideInteractor returns its
 * argument unchanged after rejecting null through the Kotlin parameter check.
 */
package ru.cynetro.igooods.di.interactor;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.info.provider.CheckoutInfoProvider;
import ru.cynetro.igooods.checkout.info.provider.CheckoutInfoSource;

public final class InteractorModule {

    public CheckoutInfoSource provideInteractor(CheckoutInfoProvider interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        return interactor;
    }
}
