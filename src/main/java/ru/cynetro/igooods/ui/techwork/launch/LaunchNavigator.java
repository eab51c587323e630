package ru.cynetro.igooods.ui.techwork.launch;

/**
 * Leaves the tech-work screen for the launch flow.
 */
public interface LaunchNavigator {
    void navigateToLaunch();
}
