/*
 * Shared no-op callback whose invoke runs the empty onClick and returns Unit; it is OrderView's
 * starting edit-order handler.
 */
package ru.cynetro.igooods.ui.orders.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultEditClick extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultEditClick INSTANCE;

	public final void onClick() {
	}

    @Override
    public Unit invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    DefaultEditClick() {
        // Arity zero, matching Function0.
        super(0);
    }

	static {
		 INSTANCE = new DefaultEditClick();
	}
}
