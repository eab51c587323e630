/*
 * Thin wrapper that forwards a viewed property's id to the property analytics interactor's
 * trackPropertyOwner. The interactor must be non-null at construction.
 */
package ru.cynetro.igooods.i.analytics;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;

public final class PropertyAnalyticsTracker {

    public PropertyAnalyticsTracker(PropertyAnalytics propertyAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
        this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
    }

    public final void trackPropertyView(long propertyId) {
        // Any long is forwarded, including zero or a negative value; there is no range check.
        propertyAnalyticsInteractor.trackPropertyOwner(propertyId);
    }

    private final PropertyAnalytics propertyAnalyticsInteractor;
}
