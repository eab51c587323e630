/*
 * Assigns a given presenter directly to the fragment's presenter field.
 */
package ru.cynetro.igooods.auth.sms;

public final class SmsPresenterInjector {

    public static void injectPresenter(AuthPhoneFragment fragment, SmsPresenter presenter) {
        fragment.presenter = presenter;
    }

}
