/*
 * Builds ProfileRepositoryImpl instances from five providers: auth session, profile store, server
 * api and two analytics types. Each get call resolves every provider and constructs a new
 * repository, so any sharing of these dependencies comes from how the providers are scoped.
 * Several field names do not match their types, and the repository uses the same names, so match
 * them by type.
 */
package ru.cynetro.igooods.data.profile;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.data.user.ProfileStore;

public final class ProfileRepositoryFactory implements Provider<ProfileRepositoryImpl> {
    /**
     * Holds a ListingAnalyticsTracker provider despite its name; it becomes the fourth constructor
     * argument.
     */
    private final Provider<ListingAnalyticsTracker> authAnalyticsInteractorProvider;
    /**
     * Holds an AuthSession provider; it becomes the first constructor argument.
     */
    private final Provider<AuthSession> authRepositoryProvider;
    private final Provider<PropertyAnalytics> propertyAnalyticsInteractorProvider;
    private final Provider<ServerApi> serverApiProvider;
    /**
     * Holds a ProfileStore provider; the repository saves and reads the profile user through it.
     */
    private final Provider<ProfileStore> userRepositoryProvider;

    public ProfileRepositoryFactory(Provider<AuthSession> authRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<ServerApi> serverApiProvider, Provider<ListingAnalyticsTracker> authAnalyticsInteractorProvider, Provider<PropertyAnalytics> propertyAnalyticsInteractorProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.serverApiProvider = serverApiProvider;
        this.authAnalyticsInteractorProvider = authAnalyticsInteractorProvider;
        this.propertyAnalyticsInteractorProvider = propertyAnalyticsInteractorProvider;
    }

    public static ProfileRepositoryFactory create(Provider<AuthSession> authRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<ServerApi> serverApiProvider, Provider<ListingAnalyticsTracker> authAnalyticsInteractorProvider, Provider<PropertyAnalytics> propertyAnalyticsInteractorProvider) {
        return new ProfileRepositoryFactory(authRepositoryProvider, userRepositoryProvider, serverApiProvider, authAnalyticsInteractorProvider, propertyAnalyticsInteractorProvider);
    }

    /**
     * Argument order must follow ProfileRepositoryImpl's constructor: session, store, api, listing
     * tracker, property analytics.
     */
    public static ProfileRepositoryImpl newInstance(Provider<AuthSession> authRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<ServerApi> serverApiProvider, Provider<ListingAnalyticsTracker> authAnalyticsInteractorProvider, Provider<PropertyAnalytics> propertyAnalyticsInteractorProvider) {
        return new ProfileRepositoryImpl(authRepositoryProvider.get(), userRepositoryProvider.get(), serverApiProvider.get(), authAnalyticsInteractorProvider.get(), propertyAnalyticsInteractorProvider.get());
    }

    @Override
    public ProfileRepositoryImpl get() {
        return newInstance(this.authRepositoryProvider, this.userRepositoryProvider, this.serverApiProvider, this.authAnalyticsInteractorProvider, this.propertyAnalyticsInteractorProvider);
    }
}
