/*
 * Supplies an OrderNavigator by fetching an OrderNavigatorImpl from quoteProvider and returning
 * that same object. get() routes through provideQuote, which fetches a new value on each call,
 * then through proxyProvideQuote, which hands it to the module's bindTokenRepository and
 * null-checks it. The factory keeps no instance of its own.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.order.navigation.OrderNavigator;
import ru.cynetro.igooods.order.navigation.OrderNavigatorImpl;

public final class ProvidesQuoteFactory implements Provider<OrderNavigator> {
    private final PresentationModule module;

    private final Provider<OrderNavigatorImpl> quoteProvider;

    public ProvidesQuoteFactory(PresentationModule module,
            Provider<OrderNavigatorImpl> quoteProvider) {
        this.module = module;
        this.quoteProvider = quoteProvider;
    }

    @Override
    public OrderNavigator get() {
        return provideQuote(module, quoteProvider);
    }

    public static ProvidesQuoteFactory create(PresentationModule module,
            Provider<OrderNavigatorImpl> quoteProvider) {
        return new ProvidesQuoteFactory(module, quoteProvider);
    }

    public static OrderNavigator provideQuote(PresentationModule instance,
            Provider<OrderNavigatorImpl> quoteProvider) {
        return proxyProvideQuote(instance, quoteProvider.get());
    }

    public static OrderNavigator proxyProvideQuote(PresentationModule instance,
            OrderNavigatorImpl quoteProvider) {
        // The binding hands out the given implementation itself.
        instance.bindTokenRepository(quoteProvider);
        // Ordering matters for failures: a null implementation reaches bindTokenRepository first,
        // and the NullPointerException with this message arises only after that call returns.
        return Preconditions.checkNotNull(quoteProvider, "Cannot return null from a non-@Nullable @Provides method");
    }
}
