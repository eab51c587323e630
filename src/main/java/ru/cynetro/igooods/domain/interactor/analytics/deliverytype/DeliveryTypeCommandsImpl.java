/*
 * Turns delivery-mode choices into Request events and hands each to the inherited trackEvent. Both
 * methods map isPickupSelected to DeliveryType.PICKER when true and DeliveryType.COURIER when
 * false, and pass id and relatedId through unchanged. The quantity variant builds SubjectChanged
 * instead of SubjectSelected.
 */
package ru.cynetro.igooods.domain.interactor.analytics.deliverytype;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.DeliveryType;
import ru.cynetro.igooods.action.Request;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;

public final class DeliveryTypeCommandsImpl extends BaseAnalyticsTracker implements DeliveryTypeCommands {
    public DeliveryTypeCommandsImpl(AnalyticsDispatcher analyticsRepository) {
        super(analyticsRepository);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
    }

    @Override
    public void selectDeliveryMode(long id, boolean isPickupSelected, long relatedId) {
        Request.SubjectSelected subjectSelected;
        // Example: selectDeliveryMode(7, true, 3) yields SubjectSelected(7, PICKER, 3); with false
        // it would carry COURIER instead.
        subjectSelected = new Request.SubjectSelected(id, isPickupSelected ? DeliveryType.PICKER : DeliveryType.COURIER, relatedId);
        trackEvent(subjectSelected);
    }

    @Override
    public void selectDeliveryModeWithQuantity(long id, boolean isPickupSelected, long relatedId, int quantity) {
        Request.SubjectChanged subjectChanged;
        subjectChanged = new Request.SubjectChanged(id, isPickupSelected ? DeliveryType.PICKER : DeliveryType.COURIER, relatedId, quantity);
        trackEvent(subjectChanged);
    }
}
