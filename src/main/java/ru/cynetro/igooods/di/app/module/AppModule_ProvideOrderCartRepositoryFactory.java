/*
 * Turns an OrderCartPresenter into the CartRepository binding: get() obtains the presenter from
 * its provider, hands it to the module and checks that the result is non-null. The module decides
 * how the presenter relates to the repository; this class only wires the call and checks the
 * result.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.order.cart.OrderCartPresenter;

/**
 * Serves CartRepository from AppModule.provideOrderCartRepository, taking OrderCartPresenter from the injected provider on every get().
 */
public final class AppModule_ProvideOrderCartRepositoryFactory implements Factory<CartRepository> {
    private final AppModule module;
    private final Provider<OrderCartPresenter> orderCartPresenterProvider;

    public AppModule_ProvideOrderCartRepositoryFactory(AppModule module, Provider<OrderCartPresenter> orderCartPresenterProvider) {
        this.module = module;
        this.orderCartPresenterProvider = orderCartPresenterProvider;
    }

    @Override
    public CartRepository get() {
        // The provider is queried first, so if it throws, the module method is never reached.
        return provideOrderCartRepository(module, orderCartPresenterProvider.get());
    }

    public static AppModule_ProvideOrderCartRepositoryFactory create(AppModule module, Provider<OrderCartPresenter> orderCartPresenterProvider) {
        return new AppModule_ProvideOrderCartRepositoryFactory(module, orderCartPresenterProvider);
    }

    public static CartRepository provideOrderCartRepository(AppModule instance, OrderCartPresenter orderCartPresenter) {
        // A null from the module ends in a NullPointerException here rather than a null
        // CartRepository reaching the caller.
        return Preconditions.checkNotNull(instance.provideOrderCartRepository(orderCartPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
