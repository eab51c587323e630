/*
 * Wraps AppModule.provideListingAnalyticsTracker as a Factory: get() resolves a
 * ListingAnalyticsTrackerImpl, the static helper passes it to the module and rejects a null
 * tracker, and create() mirrors the constructor.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTrackerImpl;

/**
 * Serves ListingAnalyticsTracker from AppModule.provideListingAnalyticsTracker, taking ListingAnalyticsTrackerImpl from the injected provider on every get().
 */
public final class AppModule_ProvideListingAnalyticsTrackerFactory implements Factory<ListingAnalyticsTracker> {
    private final AppModule module;
    /**
     * Kept as a provider, so the implementation is requested only inside get() and not when the
     * factory is built.
     */
    private final Provider<ListingAnalyticsTrackerImpl> listingAnalyticsTrackerImplProvider;

    public AppModule_ProvideListingAnalyticsTrackerFactory(AppModule module, Provider<ListingAnalyticsTrackerImpl> listingAnalyticsTrackerImplProvider) {
        this.module = module;
        this.listingAnalyticsTrackerImplProvider = listingAnalyticsTrackerImplProvider;
    }

    @Override
    public ListingAnalyticsTracker get() {
        // No result is cached here; whether repeated calls share a tracker depends entirely on
        // this provider and the module.
        return provideListingAnalyticsTracker(module, listingAnalyticsTrackerImplProvider.get());
    }

    public static AppModule_ProvideListingAnalyticsTrackerFactory create(AppModule module, Provider<ListingAnalyticsTrackerImpl> listingAnalyticsTrackerImplProvider) {
        return new AppModule_ProvideListingAnalyticsTrackerFactory(module, listingAnalyticsTrackerImplProvider);
    }

    public static ListingAnalyticsTracker provideListingAnalyticsTracker(AppModule instance, ListingAnalyticsTrackerImpl listingAnalyticsTrackerImpl) {
        // The static form serves callers that already hold an implementation; it applies the same
        // non-null rule, throwing NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideListingAnalyticsTracker(listingAnalyticsTrackerImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
