/*
 * Logs out through the session repository and then clears analytics state. The listing tracker
 * gets a null banner click. The property tracker gets null property details and a room count of
 * zero.
 */
package ru.cynetro.igooods.i.a.logout;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.session.AuthSession;

public final class LogoutInteractor {
    private final AuthSession authRepository;
    private final ListingAnalyticsTracker authAnalyticsInteractor;
    private final PropertyAnalytics propertyAnalyticsInteractor;

    public LogoutInteractor(AuthSession authRepository, ListingAnalyticsTracker authAnalyticsInteractor, PropertyAnalytics propertyAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(authAnalyticsInteractor, "authAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
        this.authRepository = authRepository;
        this.authAnalyticsInteractor = authAnalyticsInteractor;
        this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
    }

    public final Completable logout() {
        // Once logged out, the user-bound analytics properties are reset.
        Completable result = this.authRepository.logout().doOnComplete(() -> {
            authAnalyticsInteractor.trackBannerClick(null);
            propertyAnalyticsInteractor.trackPropertyDetails(null, null, null, null);
            propertyAnalyticsInteractor.trackRoomCount(0);
        });
        Intrinsics.checkNotNullExpressionValue(result, "authRepository.logout()\n…Property(0)\n            }");
        return result;
    }
}
