/*
 * Turns AppModule.provideDeliveryTypeCommands into a Factory whose get() reads
 * deliveryTypeCommandsImplProvider and passes the result to the module through the static
 * null-checking helper.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommands;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommandsImpl;

/**
 * Serves DeliveryTypeCommands from AppModule.provideDeliveryTypeCommands, taking DeliveryTypeCommandsImpl from the injected provider on every get().
 */
public final class AppModule_ProvideDeliveryTypeCommandsFactory implements Factory<DeliveryTypeCommands> {
    /**
     * The module instance owns the binding logic; this factory only forwards to it and keeps no
     * state beyond these two references.
     */
    private final AppModule module;
    private final Provider<DeliveryTypeCommandsImpl> deliveryTypeCommandsImplProvider;

    public AppModule_ProvideDeliveryTypeCommandsFactory(AppModule module, Provider<DeliveryTypeCommandsImpl> deliveryTypeCommandsImplProvider) {
        this.module = module;
        this.deliveryTypeCommandsImplProvider = deliveryTypeCommandsImplProvider;
    }

    @Override
    public DeliveryTypeCommands get() {
        // The provider is consulted before the module, and each call repeats both steps.
        return provideDeliveryTypeCommands(module, deliveryTypeCommandsImplProvider.get());
    }

    /**
     * Equivalent to the public constructor; both just store the arguments without validating them,
     * so a null argument fails only when get() runs.
     */
    public static AppModule_ProvideDeliveryTypeCommandsFactory create(AppModule module, Provider<DeliveryTypeCommandsImpl> deliveryTypeCommandsImplProvider) {
        return new AppModule_ProvideDeliveryTypeCommandsFactory(module, deliveryTypeCommandsImplProvider);
    }

    public static DeliveryTypeCommands provideDeliveryTypeCommands(AppModule instance, DeliveryTypeCommandsImpl deliveryTypeCommandsImpl) {
        return Preconditions.checkNotNull(instance.provideDeliveryTypeCommands(deliveryTypeCommandsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
