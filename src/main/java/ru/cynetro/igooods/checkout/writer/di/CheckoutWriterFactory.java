/*
 * Supplies a DeliveryFormUpdater by taking a DeliveryFormPresenter from the wrapped provider and
 * passing it through CheckoutWriterModule.provideCheckoutWriter(). Each get() resolves the inner
 * provider again and caches nothing itself; the component wraps this factory in DoubleCheck to
 * reuse one result.
 */
package ru.cynetro.igooods.checkout.writer.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class CheckoutWriterFactory implements Provider<DeliveryFormUpdater> {
    private final CheckoutWriterModule module;

    private final Provider<DeliveryFormPresenter> writerProvider;

    public CheckoutWriterFactory(CheckoutWriterModule module,
                                 Provider<DeliveryFormPresenter> writerProvider) {
        this.module = module;
        this.writerProvider = writerProvider;
    }

    @Override
    public DeliveryFormUpdater get() {
        return proxyProvideCheckoutWriter(module, writerProvider);
    }

    public static CheckoutWriterFactory create(CheckoutWriterModule module,
                                               Provider<DeliveryFormPresenter> writerProvider) {
        return new CheckoutWriterFactory(module, writerProvider);
    }

    public static DeliveryFormUpdater proxyProvideCheckoutWriter(CheckoutWriterModule instance,
                                                                 Provider<DeliveryFormPresenter> writerProvider) {
        // The presenter is obtained only when get() is called, so constructing the factory has no
        // side effects.
        return provideCheckoutWriter(instance, writerProvider.get());
    }

    public static DeliveryFormUpdater provideCheckoutWriter(CheckoutWriterModule instance,
                                                            DeliveryFormPresenter checkoutWriter) {
        // Throws NullPointerException with this message if the module method returns null.
        return Preconditions.checkNotNull(instance.provideCheckoutWriter(checkoutWriter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
