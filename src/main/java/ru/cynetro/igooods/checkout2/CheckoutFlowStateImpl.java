/*
 * Default CheckoutFlowState: holds two PublishSubjects created once in the constructor, plus a
 * ready flag that starts false.
 */
package ru.cynetro.igooods.checkout2;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.model.payment.OnlinePaymentResult;

public final class CheckoutFlowStateImpl implements CheckoutFlowState {
    private final PublishSubject<Object> events;
    private final PublishSubject<OnlinePaymentResult> steps;
    /**
     * False by Java default. It is a plain field with no synchronization, read and written only
     * through isReady and setReady.
     */
    private boolean ready;

    public CheckoutFlowStateImpl() {
        // A PublishSubject delivers only the items emitted after a subscriber joins, so a late
        // subscriber misses earlier events and steps.
        PublishSubject<Object> eventsRelay = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(eventsRelay, "create()");
        this.events = eventsRelay;
        PublishSubject<OnlinePaymentResult> stepsRelay = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(stepsRelay, "create()");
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
    public PublishSubject<Object> getEvents() {
        return events;
    }

    @Override
    public PublishSubject<OnlinePaymentResult> getSteps() {
        return steps;
    }
}
