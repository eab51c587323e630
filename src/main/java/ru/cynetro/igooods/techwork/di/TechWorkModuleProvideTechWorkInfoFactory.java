/*
 * Exposes the TechWorkInfo held by a TechWorkModule as a Provider. get delegates through
 * provideTechWorkInfo to proxyProvideTechWorkInfo, which reads the module's getter.
 */
package ru.cynetro.igooods.techwork.di;

import ru.cynetro.igooods.g.c.techwork.TechWorkInfo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TechWorkModuleProvideTechWorkInfoFactory implements javax.inject.Provider<TechWorkInfo> {
    private final TechWorkModule module;

    public TechWorkModuleProvideTechWorkInfoFactory(TechWorkModule module) {

        this.module = module;
    }

    @Override
    public TechWorkInfo get() {
        return provideTechWorkInfo(module);
    }

    public static TechWorkModuleProvideTechWorkInfoFactory create(TechWorkModule module) {
        return new TechWorkModuleProvideTechWorkInfoFactory(module);
    }

    public static TechWorkInfo provideTechWorkInfo(TechWorkModule module) {
        return proxyProvideTechWorkInfo(module);
    }

    public static TechWorkInfo proxyProvideTechWorkInfo(TechWorkModule module) {
        // The module's field is final and set once, so every call returns the same object. A null
        // getter result throws NullPointerException with the quoted message.
        return dagger.internal.Preconditions.checkNotNull(module.getTechWorkInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
