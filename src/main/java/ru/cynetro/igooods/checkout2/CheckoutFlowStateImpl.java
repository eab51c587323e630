package ru.cynetro.igooods.checkout2;

import f.c.e0.b_2;
import app.reflect.collections.k_2;
import ru.cynetro.igooods.model.payment.OnlinePaymentResult;

/**
 * Both streams are created once in the constructor and held in final fields, so every caller of
 * the getters receives the same objects for this state's lifetime.
 */
public final class CheckoutFlowStateImpl implements CheckoutFlowState {
    private final b_2<Object> events;
    private final b_2<OnlinePaymentResult> steps;
    /**
     * Starts false. There is no synchronisation, so reads and writes must stay on one thread.
     */
    private boolean ready;

    public CheckoutFlowStateImpl() {
        b_2<Object> eventsRelay = b_2.T();
        k_2.f(eventsRelay, "create()");
        this.events = eventsRelay;
        b_2<OnlinePaymentResult> stepsRelay = b_2.T();
        k_2.f(stepsRelay, "create()");
        this.steps = stepsRelay;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public b_2<Object> getEvents() {
        return events;
    }

    @Override
    public b_2<OnlinePaymentResult> getSteps() {
        return steps;
    }
}
