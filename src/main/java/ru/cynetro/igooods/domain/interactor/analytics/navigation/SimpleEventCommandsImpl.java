/*
 * Reports navigation actions as analytics events. Each of the five methods creates a fresh,
 * argument-free action object (Close, Home, Help, Settings or Profile) and passes it to
 * trackEvent, inherited from BaseAnalyticsTracker. None of them reads or changes state here, so
 * they can be called in any order and any number of times, each call handing one event to
 * trackEvent.
 */
package ru.cynetro.igooods.domain.interactor.analytics.navigation;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.Close;
import ru.cynetro.igooods.action.Help;
import ru.cynetro.igooods.action.Home;
import ru.cynetro.igooods.action.Profile;
import ru.cynetro.igooods.action.Settings;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;

public final class SimpleEventCommandsImpl extends BaseAnalyticsTracker implements SimpleEventCommands {
    private final AnalyticsDispatcher analyticsRepository;

    public SimpleEventCommandsImpl(AnalyticsDispatcher analyticsRepository) {
        super(analyticsRepository);
        // A null dispatcher is rejected with an exception naming analyticsRepository.
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
        this.analyticsRepository = analyticsRepository;
    }

    @Override
    public void close() {
        trackEvent(new Close());
    }

    @Override
    public void openHome() {
        trackEvent(new Home());
    }

    @Override
    public void openHelp() {
        trackEvent(new Help());
    }

    @Override
    public void openSettings() {
        trackEvent(new Settings());
    }

    @Override
    public void openProfile() {
        trackEvent(new Profile());
    }
}
