/*
 * Supplies a PushTokenStore by taking a PreferencesPushTokenStore from an upstream Provider,
 * passing it to AppModule.bindCodeRepository, and returning that same instance. get() always goes
 * through the static provideWithModule, so the upstream provider is consulted on each request and
 * the factory holds no result.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.domain.repository.pushtoken.PreferencesPushTokenStore;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;

public final class ProvidesPushTokenStoreFactory implements Provider<PushTokenStore> {
  private final AppModule module;

  /**
   * Upstream source of the preferences-backed store that is returned.
   */
  private final Provider<PreferencesPushTokenStore> provider;

  public ProvidesPushTokenStoreFactory(AppModule module,
      Provider<PreferencesPushTokenStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesPushTokenStoreFactory create(AppModule module,
      Provider<PreferencesPushTokenStore> provider) {
    return new ProvidesPushTokenStoreFactory(module, provider);
  }

  public static PushTokenStore provideWithModule(AppModule module,
      Provider<PreferencesPushTokenStore> provider) {
    // Pulls one store from the upstream provider for this call.
    return provideInstance(module, provider.get());
  }

  public static PushTokenStore provideInstance(AppModule module,
      PreferencesPushTokenStore provider) {
    // Only the call's effect matters here; its return value is unused, and the argument is what is
    // returned.
    module.bindCodeRepository(provider);
    // Throws a NullPointerException with this message if the upstream provider gave null.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PushTokenStore get() {
    return provideWithModule(module, provider);
  }
}
