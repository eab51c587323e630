/*
 * Gathers the checkout form's listener interfaces into one type. A single implementer then handles
 * input, error, message, back, step, retry and click callbacks, acts as listener host, and also
 * supplies a title and a subtitle.
 */
package ru.cynetro.igooods.checkout2;

import ru.cynetro.igooods.checkout.form.view.BackListener;
import ru.cynetro.igooods.checkout.form.view.CheckoutErrorListener;
import ru.cynetro.igooods.checkout.form.view.CheckoutInputListener;
import ru.cynetro.igooods.checkout.form.view.CheckoutListenerHost;
import ru.cynetro.igooods.checkout.form.view.CheckoutMessageListener;
import ru.cynetro.igooods.checkout.form.view.CheckoutStepListener;
import ru.cynetro.igooods.checkout.form.view.RetryListener;
import ru.cynetro.igooods.checkout.form.view.ViewClickListener;

public interface CheckoutFlowPresenterView extends
        CheckoutInputListener,
        CheckoutErrorListener,
        CheckoutMessageListener,
        BackListener,
        CheckoutStepListener,
        CheckoutListenerHost,
        RetryListener,
        ViewClickListener {

    String getTitle();
    String getSubtitle();
}
