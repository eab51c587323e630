/*
 * Shared checkout flow state: an untyped event stream, a stream of online payment results, and a
 * mutable ready flag.
 */
package ru.cynetro.igooods.checkout2;

import io.reactivex.subjects.PublishSubject;
import ru.cynetro.igooods.model.payment.OnlinePaymentResult;

public interface CheckoutFlowState {
    PublishSubject<Object> getEvents();
    PublishSubject<OnlinePaymentResult> getSteps();
    boolean isReady();
    void setReady(boolean ready);
}
