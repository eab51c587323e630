/*
 * Callbacks the out-of-area presenter uses to prefill the contact, mark the contact field, report
 * failures and show success.
 */
package ru.cynetro.igooods.ui.deliveryoutofarea;

import ru.cynetro.igooods.base.MvpView;

public interface DeliveryOutOfAreaView extends MvpView {

    void showError(String message);

    void showEmail(String email);

    void showEmailError(int messageResId);

    void showSuccess();
}
