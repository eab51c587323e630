/*
 * Supplies TimedEventCommands by chaining two steps on each get(): the TimedEventCommandsImpl
 * provider is resolved, then AppModule.provideTimedEventCommands maps it to the interface type.
 * The factory holds only the module and the provider and keeps no result between calls.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommands;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommandsImpl;

/**
 * Serves TimedEventCommands from AppModule.provideTimedEventCommands, taking TimedEventCommandsImpl from the injected provider on every get().
 */
public final class AppModule_ProvideTimedEventCommandsFactory implements Factory<TimedEventCommands> {
    private final AppModule module;
    private final Provider<TimedEventCommandsImpl> timedEventCommandsImplProvider;

    public AppModule_ProvideTimedEventCommandsFactory(AppModule module, Provider<TimedEventCommandsImpl> timedEventCommandsImplProvider) {
        this.module = module;
        this.timedEventCommandsImplProvider = timedEventCommandsImplProvider;
    }

    @Override
    public TimedEventCommands get() {
        return provideTimedEventCommands(module, timedEventCommandsImplProvider.get());
    }

    /**
     * Equivalent to calling the constructor, offered as a static entry point beside it.
     */
    public static AppModule_ProvideTimedEventCommandsFactory create(AppModule module, Provider<TimedEventCommandsImpl> timedEventCommandsImplProvider) {
        return new AppModule_ProvideTimedEventCommandsFactory(module, timedEventCommandsImplProvider);
    }

    /**
     * A null from the module becomes a NullPointerException carrying this message, so the
     * interface is never handed out as null.
     */
    public static TimedEventCommands provideTimedEventCommands(AppModule instance, TimedEventCommandsImpl timedEventCommandsImpl) {
        return Preconditions.checkNotNull(instance.provideTimedEventCommands(timedEventCommandsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
