/*
 * Reports that notifications were enabled. Only on the first launch recorded in preferences, it
 * also marks that launch as passed and sends the current-date user properties through
 * PropertyAnalytics, before the toggle event.
 */
package ru.cynetro.igooods.i.a.c.notification;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.ToggleAction;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class NotificationAnalyticsImpl extends BaseAnalyticsTracker implements NotificationAnalytics {
    /**
     * Receives trackCurrentDate only when the first-launch flag is set.
     */
    private final PropertyAnalytics propertyAnalyticsInteractor;
    private final PreferencesHelper preferencesHelper;

    public NotificationAnalyticsImpl(AnalyticsDispatcher analyticsRepository, PropertyAnalytics propertyAnalyticsInteractor, PreferencesHelper preferencesHelper) {
        super(analyticsRepository);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
        Intrinsics.checkNotNullParameter(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public void trackNotificationsEnabled() {
        // Read once into a local before setFirstLaunchPassed runs, so the ToggleEnabled event
        // carries the value as it was on entry. It is true on the call that handles the first
        // launch.
        boolean isFirstLaunch = this.preferencesHelper.isFirstLaunch();
        if (isFirstLaunch) {
            this.preferencesHelper.setFirstLaunchPassed();
            this.propertyAnalyticsInteractor.trackCurrentDate();
        }
        trackEvent(new ToggleAction.ToggleEnabled(isFirstLaunch));
    }
}
