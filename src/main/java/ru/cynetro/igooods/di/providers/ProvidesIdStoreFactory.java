/*
 * Serves an IdStore by taking an IdStoreImpl from an upstream Provider, passing it to
 * AppModule.bindPhoneRepository, and returning that same object. Every get() queries the upstream
 * provider afresh, because this factory keeps no instance.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.orderid.IdStoreImpl;

public final class ProvidesIdStoreFactory implements Provider<IdStore> {
  private final AppModule module;

  private final Provider<IdStoreImpl> provider;

  public ProvidesIdStoreFactory(AppModule module, Provider<IdStoreImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesIdStoreFactory create(AppModule module,
      Provider<IdStoreImpl> provider) {
    return new ProvidesIdStoreFactory(module, provider);
  }

  public static IdStore provideWithModule(AppModule module, Provider<IdStoreImpl> provider) {
    return provideInstance(module, provider.get());
  }

  public static IdStore provideInstance(AppModule module, IdStoreImpl provider) {
    // Only the call is made here; its result is unused, and the returned object is the argument.
    module.bindPhoneRepository(provider);
    // A null argument throws a NullPointerException with this message.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IdStore get() {
    return provideWithModule(module, provider);
  }
}
