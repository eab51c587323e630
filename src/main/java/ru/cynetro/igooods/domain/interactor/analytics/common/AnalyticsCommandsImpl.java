/*
 * Analytics tracker on BaseAnalyticsTracker that declares no events of its own; it passes the
 * dispatcher to the superclass and also keeps it in a field.
 */
package ru.cynetro.igooods.domain.interactor.analytics.common;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;

public final class AnalyticsCommandsImpl extends BaseAnalyticsTracker implements AnalyticsCommands {
    private final AnalyticsDispatcher analyticsRepository;

    public AnalyticsCommandsImpl(AnalyticsDispatcher analyticsRepository) {
        super(analyticsRepository);
        // A null dispatcher fails here with an exception naming analyticsRepository, after the
        // superclass constructor has already received it.
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
        this.analyticsRepository = analyticsRepository;
    }
}
