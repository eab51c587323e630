/*
 * Supplies AuthSessionImpl objects by holding one Provider for each constructor dependency. get()
 * hands all eight providers to the static newInstance, which resolves each one and calls the
 * AuthSessionImpl constructor. Every get() call therefore resolves the providers again and returns
 * a new session, and nothing is cached here. create is a static shortcut for the constructor,
 * taking the same arguments in the same order.
 */
package ru.cynetro.igooods.session;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics2.AppsFlyerTracker;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.cleanup.UserDataCleaner;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;
import ru.cynetro.igooods.data.user.ProfileStore;

public final class AuthSessionImpl_Factory implements Provider<AuthSessionImpl> {
    /**
     * Providers are stored unresolved, and none of them is called before get().
     */
    private final Provider<ServerApi> serverApiProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<PushTokenStore> tokenRepositoryProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<ResourceProvider> resourceManagerProvider;
    private final Provider<UserDataCleaner> logoutRepositoryProvider;
    private final Provider<AppsFlyerTracker> appsflyerTrackerProvider;
    private final Provider<UnitRelayHolder> invalidateProductsRepositoryProvider;

    /**
     * Only stores references and checks nothing; a null provider shows up as a
     * NullPointerException later, when newInstance calls its get().
     */
    public AuthSessionImpl_Factory(Provider<ServerApi> serverApiProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<PushTokenStore> tokenRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<UserDataCleaner> logoutRepositoryProvider, Provider<AppsFlyerTracker> appsflyerTrackerProvider, Provider<UnitRelayHolder> invalidateProductsRepositoryProvider) {
        this.serverApiProvider = serverApiProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.tokenRepositoryProvider = tokenRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.logoutRepositoryProvider = logoutRepositoryProvider;
        this.appsflyerTrackerProvider = appsflyerTrackerProvider;
        this.invalidateProductsRepositoryProvider = invalidateProductsRepositoryProvider;
    }

    @Override
    public AuthSessionImpl get() {
        // Passes the providers themselves, not their values, so all resolution happens inside
        // newInstance in its fixed order.
        return newInstance(
                this.serverApiProvider,
                this.preferencesHelperProvider,
                this.tokenRepositoryProvider,
                this.userRepositoryProvider,
                this.resourceManagerProvider,
                this.logoutRepositoryProvider,
                this.appsflyerTrackerProvider,
                this.invalidateProductsRepositoryProvider
        );
    }

    /**
     * Returns a new factory around the same eight providers in the constructor's positional order;
     * no provider is called here.
     */
    public static AuthSessionImpl_Factory create(Provider<ServerApi> serverApiProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<PushTokenStore> tokenRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<UserDataCleaner> logoutRepositoryProvider, Provider<AppsFlyerTracker> appsflyerTrackerProvider, Provider<UnitRelayHolder> invalidateProductsRepositoryProvider) {
        return new AuthSessionImpl_Factory(serverApiProvider, preferencesHelperProvider, tokenRepositoryProvider, userRepositoryProvider, resourceManagerProvider, logoutRepositoryProvider, appsflyerTrackerProvider, invalidateProductsRepositoryProvider);
    }

    /**
     * Calls get() on the providers in parameter order, from serverApi to
     * invalidateProductsRepository. Whatever a provider returns is passed straight to the
     * AuthSessionImpl constructor, which checks each argument with
     * Intrinsics.checkNotNullParameter.
     */
    public static AuthSessionImpl newInstance(Provider<ServerApi> serverApiProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<PushTokenStore> tokenRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<UserDataCleaner> logoutRepositoryProvider, Provider<AppsFlyerTracker> appsflyerTrackerProvider, Provider<UnitRelayHolder> invalidateProductsRepositoryProvider) {
        // Java evaluates every argument before the constructor runs, so all eight providers are
        // called even if an early one returned null and the constructor then throws on it.
        return new AuthSessionImpl(
                serverApiProvider.get(),
                preferencesHelperProvider.get(),
                tokenRepositoryProvider.get(),
                userRepositoryProvider.get(),
                resourceManagerProvider.get(),
                logoutRepositoryProvider.get(),
                appsflyerTrackerProvider.get(),
                invalidateProductsRepositoryProvider.get()
        );
    }
}
