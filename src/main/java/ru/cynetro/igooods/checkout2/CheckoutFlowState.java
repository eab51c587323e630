package ru.cynetro.igooods.checkout2;

import f.c.e0.b_2;
import ru.cynetro.igooods.model.payment.OnlinePaymentResult;

/**
 * Shared state for one checkout flow: an event stream, a stream of online payment results, and a
 * readiness flag.
 */
public interface CheckoutFlowState {
    b_2<Object> getEvents();
    b_2<OnlinePaymentResult> getSteps();
    boolean isReady();
    void setReady(boolean ready);
}
