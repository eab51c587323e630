/*
 * Supplies a LaunchNavigatorImpl on each get, built from the CurrentActivityProvider the wrapped
 * provider gives then; create is a static shorthand for the constructor.
 */
package ru.cynetro.igooods.ui.techwork.launch;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;

public final class LaunchNavigatorFactory implements javax.inject.Provider<LaunchNavigatorImpl> {
    private final javax.inject.Provider<CurrentActivityProvider> activityProvider;

    public LaunchNavigatorFactory(javax.inject.Provider<CurrentActivityProvider> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public LaunchNavigatorImpl get() {
        // No caching: every get builds a new navigator.
        return new LaunchNavigatorImpl(activityProvider.get());
    }

    public static LaunchNavigatorFactory create(javax.inject.Provider<CurrentActivityProvider> activityProvider) {
        return new LaunchNavigatorFactory(activityProvider);
    }
}
