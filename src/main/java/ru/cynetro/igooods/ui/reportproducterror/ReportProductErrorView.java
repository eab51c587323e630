/*
 * Contract through which ReportProductErrorPresenter shows the sent dialog, API errors and empty
 * text.
 */
package ru.cynetro.igooods.ui.reportproducterror;

import ru.cynetro.igooods.base.MvpView;

public interface ReportProductErrorView extends MvpView {
    void showReportSentDialog();
    void showErrorMessage(String error);
    void showEmptyFieldError();
}
