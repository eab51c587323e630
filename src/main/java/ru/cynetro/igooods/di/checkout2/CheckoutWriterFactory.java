/*
 * Supplies a DeliveryFormUpdater by taking a DeliveryFormPresenter from the wrapped provider and
 * passing it through CheckoutModule.provideCheckoutWriter. get() delegates to the static chain, so
 * each call asks the inner provider anew with no caching here.
 */
package ru.cynetro.igooods.di.checkout2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class CheckoutWriterFactory implements Provider<DeliveryFormUpdater> {
    private final CheckoutModule module;

    private final Provider<DeliveryFormPresenter> provider;

    public CheckoutWriterFactory(CheckoutModule module, Provider<DeliveryFormPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CheckoutWriterFactory create(CheckoutModule module, Provider<DeliveryFormPresenter> provider) {
        return new CheckoutWriterFactory(module, provider);
    }

    public static DeliveryFormUpdater provideCheckoutWriter(CheckoutModule module, Provider<DeliveryFormPresenter> provider) {
        return proxyProvideCheckoutWriter(module, provider.get());
    }

    public static DeliveryFormUpdater proxyProvideCheckoutWriter(CheckoutModule instance, DeliveryFormPresenter checkoutWriter) {
        // A null from the module method becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCheckoutWriter(checkoutWriter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeliveryFormUpdater get() {
        return provideCheckoutWriter(module, provider);
    }
}
