package ru.cynetro.igooods.cart.error;

import android.content.Intent;

import f.c.e0.b_2;

import h.r;
import h.y.c.a_2;
import h.y.c.l_2;
import h.y.c.p;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.model.payment.OnlinePaymentResult;
import ru.cynetro.igooods.model.payment.PaymentType;
import ru.cynetro.igooods.checkout.DeliveryFormErrorListener;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;
import ru.cynetro.igooods.checkout.item.CheckoutBaseListWrapper;
import ru.cynetro.igooods.checkout.model.validation.ValidationResult;

/**
 * One view serves both the cart contents and the delivery form, through the two inherited
 * interfaces.
 */
public interface OrderCartView extends DeliveryFormUpdater, DeliveryFormErrorListener {
   boolean isEmpty();

   boolean hasProducts();

   String getPromoCode();

   OnlinePaymentResult getCartOrder();

   /**
    * Boxed Integer, so an implementation may return null; callers should check before unboxing.
    */
   Integer getCartCount();

   void setCartOrder(OnlinePaymentResult cartOrder);

   f.c.e0.a_2<CheckoutBaseListWrapper> getCartStateSubject();

   void refreshCart();

   String getCartOrderCode();

   long getCartOrderId();

   void showEmptyCart();

   void notifyCartChanged();

   b_2<Object> getCartUpdates();

   String getCartId();

   void setSelectedAddress(TimeSlot address);

   b_2<OnlinePaymentResult> observeCart();

   TimeSlot getSelectedAddress();

   PaymentType getOrderDetails();

   /**
    * Thirteen handlers in fixed positional order; onDeliveryDateChanged takes a String and a Long,
    * and elevator and floor changes take an Integer.
    */
   void bindCallbacks(a_2<r> onCheckoutClick, a_2<r> onEarlyDeliveryClick,
                      a_2<r> onAddressClick, l_2<? super String, r> onNameChanged,
                      l_2<? super String, r> onPorchChanged, l_2<? super String, r> onStageChanged,
                      l_2<? super Integer, r> onElevatorChanged, l_2<? super String, r> onPhoneChanged,
                      l_2<? super String, r> onPhoneDestinationChanged, l_2<? super Integer, r> onFloorChanged,
                      p<? super String, ? super Long, r> onDeliveryDateChanged, l_2<? super String, r> onCommentChanged,
                      l_2<? super String, r> onPromoCodeChanged);

   ValidationResult getDeliveryTime();

   void showError();

   void handleActivityResult(Intent data);

   b_2<r> observeOrderClicks();

   void showLoading();

   void hideLoading();

   void dismissDialog();

   /**
    * Kept separate from isLoading, so a caller may need to check both.
    */
   boolean isCheckoutEnabled();

   boolean isLoading();

   long getServerTime();

   long getCartTimestamp();
}
