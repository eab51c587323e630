/*
 * Contract for the checkout screen. It combines the form setters from DeliveryFormUpdater and the
 * field error callbacks from DeliveryFormErrorListener with progress, form state, validation,
 * navigation and intent handling. Section data is exposed through getters whose names differ from
 * their return types, so callers should go by the type.
 */
package ru.cynetro.igooods.checkout;

import android.content.Intent;

import io.reactivex.subjects.BehaviorSubject;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.order.MadeOrder;
import ru.cynetro.igooods.checkout.item.CheckoutBaseWrapper;
import ru.cynetro.igooods.checkout.adapter.model.AddressData;
import ru.cynetro.igooods.checkout.adapter.model.CheckoutPayData;
import ru.cynetro.igooods.checkout.adapter.model.DeliveryTimeData;
import ru.cynetro.igooods.checkout.adapter.model.ExtraData;
import ru.cynetro.igooods.checkout.adapter.model.GooglePayData;
import ru.cynetro.igooods.checkout.adapter.model.PaymentTypeData;
import ru.cynetro.igooods.checkout.adapter.model.PersonalData;
import ru.cynetro.igooods.checkout.adapter.model.ReplacementProductData;
import ru.cynetro.igooods.checkout.model.validation.ValidationResult;

public interface DeliveryView extends DeliveryFormUpdater, DeliveryFormErrorListener {
    void showProgress();

    void hideProgress();

    boolean isLoading();

    boolean isElevatorAvailable();

    void resetForm();

    ValidationResult getEntrance();

    CheckoutPayData getDeliveryInfo();

    /**
     * A Single delivers exactly one MadeOrder or one error per subscription.
     */
    io.reactivex.Single<MadeOrder> observeUser();

    /**
     * A PublishSubject does not replay, so a subscriber receives only the CheckoutBaseWrapper
     * items emitted after it subscribes.
     */
    io.reactivex.subjects.PublishSubject<CheckoutBaseWrapper> observeCheckoutBase();

    PaymentTypeData getPaymentState();

    AddressData getOrderInfo();

    ExtraData getCheckoutInfo();

    GooglePayData getDeliveryOptions();

    ReplacementProductData getPriceInfo();

    boolean isValid();

    PersonalData getPaymentMethods();

    boolean isFormEditable();

    boolean isDeliveryChanged();

    DeliveryTimeData getFormErrors();

    void setDeliveryMethod(TimeSlot timeSlot);

    void openMap();

    /**
     * Receives an Android Intent for the view to act on.
     */
    void handleIntent(Intent intent);

    void showErrors();
}
