/*
 * Kotlin function object passed as the onError callback when HomePresenter subscribes to cart
 * order updates. It accepts any throwable and returns Unit.
 */
package ru.cynetro.igooods.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Error callback for the cart stream; errors are ignored
final class IgnoreErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
	/**
	 * One stateless instance is enough, since onError keeps nothing.
	 */
	public static final IgnoreErrorHandler instance = new IgnoreErrorHandler();
	
	@Override
	public Unit invoke(Throwable o) {
		onError(o);
		return Unit.INSTANCE;
	}
	
	IgnoreErrorHandler() {
		// Arity 1 for the Kotlin Lambda base, matching Function1.
		super(1);
	}
	
	public final void onError(Throwable it) {
	}
}
