/*
 * Supplies checkout bindings. Four methods return their argument unchanged, exposing a concrete
 * presenter or navigator under an interface type, and one wraps an ErrorReporter in a new
 * CartErrorLogger. Each method throws at once on a null argument, and the factory classes below
 * call these methods.
 */
package ru.cynetro.igooods.checkout.di;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.cart.error.CartErrorLogger;
import ru.cynetro.igooods.cart.error.OrderCartView;
import ru.cynetro.igooods.crash.ErrorReporter;
import ru.cynetro.igooods.checkout.CheckoutPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;
import ru.cynetro.igooods.checkout.DeliveryView;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigator;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigatorImpl;

public final class CheckoutModule {
    /**
     * Returns the CheckoutPresenter itself typed as DeliveryView, so both types resolve to one
     * object.
     */
    public final DeliveryView provideCheckoutRepository(CheckoutPresenter repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return repository;
    }

    /**
     * Unlike the other methods, creates a new CartErrorLogger on every call.
     */
    public final CartErrorLogger provideCheckoutInteractor(ErrorReporter logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new CartErrorLogger(logger);
    }

    /**
     * The parameter is the cart.error CheckoutPresenter, not checkout.CheckoutPresenter; it is
     * returned as OrderCartView.
     */
    public final OrderCartView provideNextCheckoutInteractor(ru.cynetro.igooods.cart.error.CheckoutPresenter nextCheckoutInteractor) {
        Intrinsics.checkNotNullParameter(nextCheckoutInteractor, "nextCheckoutInteractor");
        return nextCheckoutInteractor;
    }

    public final DeliveryFormUpdater provideCheckoutWriter(DeliveryFormPresenter checkoutWriter) {
        Intrinsics.checkNotNullParameter(checkoutWriter, "checkoutWriter");
        return checkoutWriter;
    }

    public final CheckoutNavigator provideCheckoutNavigator(CheckoutNavigatorImpl checkoutNavigator) {
        Intrinsics.checkNotNullParameter(checkoutNavigator, "checkoutNavigator");
        return checkoutNavigator;
    }

}
