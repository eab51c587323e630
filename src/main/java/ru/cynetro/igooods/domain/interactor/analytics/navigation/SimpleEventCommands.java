/*
 * Contract for reporting five argument-free navigation actions as analytics events.
 */
package ru.cynetro.igooods.domain.interactor.analytics.navigation;

public interface SimpleEventCommands {
    void close();

    void openHome();

    void openHelp();

    void openSettings();

    void openProfile();
}
