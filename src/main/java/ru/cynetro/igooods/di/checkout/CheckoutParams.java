/*
 * Holds the note type and name that a checkout component is built with, and hands a presenter back
 * under its DeliveryFormUpdater type for injection.
 */
package ru.cynetro.igooods.di.checkout;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;
import ru.cynetro.igooods.checkout.note.NoteType;

public final class CheckoutParams {

	private final String name;
	private final NoteType type;

	/**
	 * Only type is checked, so a null type throws at construction while name may be null.
	 */
	public CheckoutParams(NoteType type, String name) {
		Intrinsics.checkNotNullParameter(type, "type");
		this.type = type;
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final NoteType getType() {
		return type;
	}

	/**
	 * Returns the same presenter object, viewed as a DeliveryFormUpdater.
	 */
	public final DeliveryFormUpdater asWriter(DeliveryFormPresenter checkoutWriter) {
		Intrinsics.checkNotNullParameter(checkoutWriter, "checkoutWriter");
		return checkoutWriter;
	}
}
