/*
 * Shared do-nothing click action: invoke runs an empty method and returns Unit.INSTANCE.
 * CheckoutAddressReadOnlyView installs it on the address target on detach.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClickNoOpAddress extends Lambda<Unit> implements Function0<Unit> {
	public static final ClickNoOpAddress INSTANCE = new ClickNoOpAddress();

	ClickNoOpAddress() {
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
