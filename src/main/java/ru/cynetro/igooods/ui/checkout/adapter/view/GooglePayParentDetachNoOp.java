/*
 * A shared, stateless do-nothing action returning Unit; CheckoutGooglePayView puts it on the
 * parentGooglePayView target on detach, in place of the action that emits miss-click events.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GooglePayParentDetachNoOp extends Lambda<Unit> implements Function0<Unit> {
    public static final GooglePayParentDetachNoOp INSTANCE = new GooglePayParentDetachNoOp();

    GooglePayParentDetachNoOp() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {}
}
