/*
 * A shared, stateless zero-argument callback that does nothing. It fills the success or completion
 * slot in reloadCart, removePromoCode and onCartRetry.
 */
package ru.cynetro.igooods.ui.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    NoOpCallback() {
        super(0);
    }

    public final void doNothing() {
    }
}
