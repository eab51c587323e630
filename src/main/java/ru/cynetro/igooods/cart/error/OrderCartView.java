/*
 * Contract between the cart and checkout screen and the code that drives it, adding to the
 * delivery-form updater and error-listener interfaces. It exposes the cart's current state, order
 * identifiers, the selected time slot and timestamps. It offers reactive streams for cart state,
 * cart updates, cart orders and order clicks. It also has commands for loading, errors, dialogs
 * and refreshing. bindCallbacks passes the view one callback per checkout button and editable
 * field, so user input reaches the driver without the view handling it.
 */
package ru.cynetro.igooods.cart.error;

import android.content.Intent;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.model.payment.OnlinePaymentResult;
import ru.cynetro.igooods.model.payment.PaymentType;
import ru.cynetro.igooods.checkout.DeliveryFormErrorListener;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;
import ru.cynetro.igooods.checkout.item.CheckoutBaseListWrapper;
import ru.cynetro.igooods.checkout.model.validation.ValidationResult;

public interface OrderCartView extends DeliveryFormUpdater, DeliveryFormErrorListener {
   boolean isEmpty();

   boolean hasProducts();

   String getPromoCode();

   OnlinePaymentResult getCartOrder();

   /**
    * The return type is a boxed Integer, so implementations may return null.
    */
   Integer getCartCount();

   void setCartOrder(OnlinePaymentResult cartOrder);

   /**
    * A BehaviorSubject replays its latest wrapper to each new subscriber, whereas the
    * PublishSubject streams below deliver only events emitted after subscription.
    */
   io.reactivex.subjects.BehaviorSubject<CheckoutBaseListWrapper> getCartStateSubject();

   void refreshCart();

   String getCartOrderCode();

   long getCartOrderId();

   void showEmptyCart();

   void notifyCartChanged();

   PublishSubject<Object> getCartUpdates();

   String getCartId();

   void setSelectedAddress(TimeSlot address);

   PublishSubject<OnlinePaymentResult> observeCart();

   TimeSlot getSelectedAddress();

   PaymentType getOrderDetails();

   /**
    * Each editable field has its own callback; the delivery date callback receives a String
    * together with a Long, and the elevator and floor callbacks receive Integer values.
    */
   void bindCallbacks(Function0<Unit> onCheckoutClick, Function0<Unit> onEarlyDeliveryClick,
                      Function0<Unit> onAddressClick, Function1<? super String, Unit> onNameChanged,
                      Function1<? super String, Unit> onPorchChanged, Function1<? super String, Unit> onStageChanged,
                      Function1<? super Integer, Unit> onElevatorChanged, Function1<? super String, Unit> onPhoneChanged,
                      Function1<? super String, Unit> onPhoneDestinationChanged, Function1<? super Integer, Unit> onFloorChanged,
                      Function2<? super String, ? super Long, Unit> onDeliveryDateChanged, Function1<? super String, Unit> onCommentChanged,
                      Function1<? super String, Unit> onPromoCodeChanged);

   ValidationResult getDeliveryTime();

   void showError();

   void handleActivityResult(Intent data);

   PublishSubject<Unit> observeOrderClicks();

   void showLoading();

   void hideLoading();

   void dismissDialog();

   boolean isCheckoutEnabled();

   boolean isLoading();

   long getServerTime();

   long getCartTimestamp();
}
