/*
 * Lets the injector obtain NotificationManagerCompat through get() or the static helper, both
 * calling AppModule.provideNotificationManager on the held module with no other inputs.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.providers.AppModule;
import androidx.core.app.NotificationManagerCompat;

/**
 * Serves NotificationManagerCompat from AppModule.provideNotificationManager, which takes no dependencies.
 */
public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
    private final AppModule module;

    public AppModule_ProvideNotificationManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public NotificationManagerCompat get() {
        // Calls the module on every get(); this class keeps no manager between calls.
        return provideNotificationManager(module);
    }

    public static AppModule_ProvideNotificationManagerFactory create(AppModule module) {
        return new AppModule_ProvideNotificationManagerFactory(module);
    }

    public static NotificationManagerCompat provideNotificationManager(AppModule instance) {
        // A null manager throws NullPointerException with this message, so get() never returns
        // null.
        return Preconditions.checkNotNull(instance.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
