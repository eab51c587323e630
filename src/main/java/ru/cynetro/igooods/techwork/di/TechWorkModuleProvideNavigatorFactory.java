/*
 * Adapts TechWorkModule.provideNavigator into a Provider of LaunchNavigator. get resolves a
 * LaunchNavigatorImpl from the wrapped provider, routes it through the module and null-checks the
 * outcome. Instances come only from the inner provider, since this class caches nothing;
 * DaggerTechWorkComponent adds DoubleCheck around it.
 */
package ru.cynetro.igooods.techwork.di;

import ru.cynetro.igooods.ui.techwork.launch.LaunchNavigator;
import ru.cynetro.igooods.ui.techwork.launch.LaunchNavigatorImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TechWorkModuleProvideNavigatorFactory implements javax.inject.Provider<LaunchNavigator> {
    private final TechWorkModule module;

    private final javax.inject.Provider<LaunchNavigatorImpl> navigatorProvider;

    public TechWorkModuleProvideNavigatorFactory(TechWorkModule module,
            javax.inject.Provider<LaunchNavigatorImpl> navigatorProvider) {

        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public LaunchNavigator get() {
        return provideNavigator(module, navigatorProvider);
    }

    public static TechWorkModuleProvideNavigatorFactory create(TechWorkModule module,
            javax.inject.Provider<LaunchNavigatorImpl> navigatorProvider) {
        return new TechWorkModuleProvideNavigatorFactory(module, navigatorProvider);
    }

    public static LaunchNavigator provideNavigator(TechWorkModule module,
            javax.inject.Provider<LaunchNavigatorImpl> navigatorProvider) {
        // navigatorProvider.get() is called exactly once per provideNavigator call, and any
        // exception it throws propagates unchanged.
        return proxyProvideNavigator(module, navigatorProvider.get());
    }

    public static LaunchNavigator proxyProvideNavigator(TechWorkModule module,
            LaunchNavigatorImpl navigator) {
        // Throws NullPointerException with the quoted message if the module returns null.
        return dagger.internal.Preconditions.checkNotNull(module.provideNavigator(navigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
