/*
 * Assigns the given presenter to the activity's package-visible presenter field.
 */
package ru.cynetro.igooods.ui.reportproducterror;

public final class ReportProductErrorInjector {

    public static void injectPresenter(ReportProductErrorActivity target, ReportProductErrorPresenter presenter) {
        target.presenter = presenter;
    }
}
