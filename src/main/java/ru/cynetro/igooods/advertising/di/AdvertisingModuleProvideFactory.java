/*
 * Supplies the Advertising held by an AdvertisingModule as a javax.inject Provider. get delegates
 * to provideAdvertising, which delegates to proxyProvideAdvertising, which reads the module's
 * getter. Nothing is cached here, so each get reads the module again.
 */
package ru.cynetro.igooods.advertising.di;

import ru.cynetro.igooods.advertising.Advertising;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingModuleProvideFactory implements javax.inject.Provider<Advertising> {
    private final AdvertisingModule module;

    public AdvertisingModuleProvideFactory(AdvertisingModule module) {

        this.module = module;
    }

    @Override
    public Advertising get() {
        return provideAdvertising(module);
    }

    public static AdvertisingModuleProvideFactory create(AdvertisingModule module) {
        return new AdvertisingModuleProvideFactory(module);
    }

    public static Advertising provideAdvertising(AdvertisingModule module) {
        return proxyProvideAdvertising(module);
    }

    public static Advertising proxyProvideAdvertising(AdvertisingModule module) {
        // Throws NullPointerException with the quoted message if the module returns null, so
        // callers never receive a null Advertising.
        return dagger.internal.Preconditions.checkNotNull(module.getAdvertising(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
