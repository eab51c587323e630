package ru.cynetro.igooods.di.checkout.replacement;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

/**
 * Module of ReplacementComponent. The replacement sheet takes no arguments; the module only hands
 * the checkout form presenter out as the DeliveryFormUpdater the sheet writes its choice through.
 */
public final class ReplacementParams {

	public final DeliveryFormUpdater asWriter(DeliveryFormPresenter checkoutWriter) {
		Intrinsics.checkNotNullParameter(checkoutWriter, "checkoutWriter");
		return checkoutWriter;
	}
}
