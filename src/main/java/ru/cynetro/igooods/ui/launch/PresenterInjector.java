/*
 * Writes the given presenter straight into the activity's field, without calling initPresenter.
 */
package ru.cynetro.igooods.ui.launch;

public final class PresenterInjector {

    public static void injectPresenter(LaunchActivity activity, LaunchPresenter launchPresenter) {
        activity.presenter = launchPresenter;
    }
}
