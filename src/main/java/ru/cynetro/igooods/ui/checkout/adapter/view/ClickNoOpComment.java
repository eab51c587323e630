/*
 * Shared do-nothing click action: invoke runs an empty method and returns Unit.INSTANCE.
 * CheckoutAddressReadOnlyView installs it on the comment target on detach.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClickNoOpComment extends Lambda<Unit> implements Function0<Unit> {
	public static final ClickNoOpComment INSTANCE = new ClickNoOpComment();

	ClickNoOpComment() {
		super(0);
	}

	public final void doNothing() {
	}

	@Override
	public Unit invoke() {
		this.doNothing();
		return Unit.INSTANCE;
	}
}
