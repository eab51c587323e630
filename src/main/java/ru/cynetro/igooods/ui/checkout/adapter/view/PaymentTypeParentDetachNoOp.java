package ru.cynetro.igooods.ui.checkout.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A shared, stateless do-nothing action returning Unit; CheckoutPaymentTypeView puts it on the
 * parentPaymentView target on detach, in place of the action that emits miss-click events.
 */
final class PaymentTypeParentDetachNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final PaymentTypeParentDetachNoOp INSTANCE = new PaymentTypeParentDetachNoOp();

    PaymentTypeParentDetachNoOp() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {}
}
