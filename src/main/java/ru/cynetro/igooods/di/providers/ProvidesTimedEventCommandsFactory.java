/*
 * Serves TimedEventCommands backed by a TimedEventCommandsImpl drawn from an upstream Provider.
 * provideInstance hands the object to AppModule.bindLoginInteractor, then null-checks it and
 * returns it. get() goes through provideWithModule, which resolves the upstream provider once per
 * call, so two gets may yield different objects if the upstream provider does.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommands;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommandsImpl;

public final class ProvidesTimedEventCommandsFactory implements Provider<TimedEventCommands> {
  private final AppModule module;

  /**
   * Source of the concrete implementation returned by this factory.
   */
  private final Provider<TimedEventCommandsImpl> provider;

  public ProvidesTimedEventCommandsFactory(AppModule module, Provider<TimedEventCommandsImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesTimedEventCommandsFactory create(AppModule module,
      Provider<TimedEventCommandsImpl> provider) {
    return new ProvidesTimedEventCommandsFactory(module, provider);
  }

  public static TimedEventCommands provideWithModule(AppModule module,
      Provider<TimedEventCommandsImpl> provider) {
    // The upstream instance is resolved here and passed by value.
    return provideInstance(module, provider.get());
  }

  public static TimedEventCommands provideInstance(AppModule module,
      TimedEventCommandsImpl provider) {
    // The value from bindLoginInteractor is discarded; the returned object is the argument itself.
    module.bindLoginInteractor(provider);
    // If the upstream provider yielded null, this throws a NullPointerException with the message.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TimedEventCommands get() {
    return provideWithModule(module, provider);
  }
}
