/*
 * A shared no-argument function that does nothing and returns Unit. It serves as the default click
 * handler, so callers can invoke a handler without checking for null.
 */
package ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpClickAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * One shared instance, because the function holds no state.
     */
    public static final NoOpClickAction INSTANCE = new NoOpClickAction();

    NoOpClickAction() {
        super(0);
    }

    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
