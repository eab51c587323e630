/*
 * Callbacks that set message text and toggle progress visibility.
 */
package ru.cynetro.igooods.checkout.form.view;

public interface CheckoutMessageListener {
    void setMessage(String str);

    void setProgressVisible(boolean z);
}
