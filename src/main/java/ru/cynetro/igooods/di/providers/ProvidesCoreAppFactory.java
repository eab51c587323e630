/*
 * Supplies a NotificationManagerCompat as a javax.inject Provider by asking
 * AppModule.provideNotificationManager on every get(). Nothing is cached here, so whether callers
 * share one instance depends only on what the module returns.
 */
package ru.cynetro.igooods.di.providers;

import androidx.core.app.NotificationManagerCompat;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesCoreAppFactory implements Provider<NotificationManagerCompat> {
  private final AppModule module;

  public ProvidesCoreAppFactory(AppModule module) {
    this.module = module;
  }

  public static ProvidesCoreAppFactory create(AppModule module) {
    return new ProvidesCoreAppFactory(module);
  }

  public static NotificationManagerCompat provideWithModule(AppModule module) {
    return provideInstance(module);
  }

  public static NotificationManagerCompat provideInstance(AppModule module) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if the
    // module returns null, so null never reaches an injection site.
    return Preconditions.checkNotNull(module.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationManagerCompat get() {
    return provideWithModule(module);
  }
}
