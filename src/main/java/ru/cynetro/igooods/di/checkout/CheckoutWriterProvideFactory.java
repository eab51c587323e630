/*
 * Produces the DeliveryFormUpdater for the checkout graph. It takes a DeliveryFormPresenter from
 * writerProvider and passes it through CheckoutParams.asWriter. Each get asks writerProvider for a
 * presenter again, so any caching has to come from whatever wraps this factory.
 */
package ru.cynetro.igooods.di.checkout;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class CheckoutWriterProvideFactory implements Provider<DeliveryFormUpdater> {

    /**
     * The CheckoutParams instance whose asWriter turns the presenter into an updater.
     */
    private final CheckoutParams paramsFactory;
    private final Provider<DeliveryFormPresenter> writerProvider;

    public CheckoutWriterProvideFactory(CheckoutParams paramsFactory, Provider<DeliveryFormPresenter> writerProvider) {
        this.paramsFactory = paramsFactory;
        this.writerProvider = writerProvider;
    }

    public static CheckoutWriterProvideFactory create(CheckoutParams paramsFactory, Provider<DeliveryFormPresenter> writerProvider) {
        return new CheckoutWriterProvideFactory(paramsFactory, writerProvider);
    }

    public static DeliveryFormUpdater provideInstance(CheckoutParams paramsFactory, Provider<DeliveryFormPresenter> writerProvider) {
        // writerProvider.get() runs on every call, so a provider that does not cache yields a new
        // presenter each time.
        return proxyProvideWriter(paramsFactory, writerProvider.get());
    }

    public static DeliveryFormUpdater proxyProvideWriter(CheckoutParams instance,
                                                         DeliveryFormPresenter checkoutWriter) {
        // Throws a NullPointerException with this message if asWriter returns null. asWriter
        // returns its argument after its own non-null check, so a null presenter fails there
        // first.
        return Preconditions.checkNotNull(
                instance.asWriter(checkoutWriter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeliveryFormUpdater get() {
        return provideInstance(paramsFactory, writerProvider);
    }
}
