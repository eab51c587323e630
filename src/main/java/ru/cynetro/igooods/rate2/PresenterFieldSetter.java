/*
 * Assigns a presenter straight into RateEmployeeFragment2's presenter field.
 */
package ru.cynetro.igooods.rate2;

public final class PresenterFieldSetter {
    public static void setPresenter(RateEmployeeFragment2 fragment, RateEmployeePresenter presenter) {
        fragment.presenter = presenter;
    }
}
