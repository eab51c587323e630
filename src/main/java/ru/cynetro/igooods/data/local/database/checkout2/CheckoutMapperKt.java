/*
 * Copies checkout scratch data between its database entity and the domain CheckoutTempData, field
 * by field in constructor order, with no conversion of any value.
 */
package ru.cynetro.igooods.data.local.database.checkout2;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.local.database.checkout.CheckoutTempDataEntity;
import ru.cynetro.igooods.address.CheckoutTempData;

public final class CheckoutMapperKt {
  /**
   * Passes the nine getters straight to the CheckoutTempData constructor; the arguments are
   * positional, so swapping two neighbours of the same type would still compile.
   */
  public static final CheckoutTempData toCheckoutTempData(CheckoutTempDataEntity $this$toCheckoutTempData) {
    Intrinsics.checkNotNullParameter($this$toCheckoutTempData, "<this>");
    return new CheckoutTempData($this$toCheckoutTempData.getOrderId(), $this$toCheckoutTempData.getOrderComment(), $this$toCheckoutTempData.isEarlyDelivery(), $this$toCheckoutTempData.isAgreeServiceAgreement(), $this$toCheckoutTempData.getShortChange(), $this$toCheckoutTempData.getPhoneDestination(), $this$toCheckoutTempData.getOnlinePaymentCardId(), $this$toCheckoutTempData.getOnlinePaymentCardBrand(), $this$toCheckoutTempData.getOnlinePaymentCardPan());
  }

  /**
   * Writes 0 into the entity's first slot, which has no counterpart in CheckoutTempData, then the
   * same nine values in the order toCheckoutTempData reads them.
   */
  public static final CheckoutTempDataEntity toCheckoutTempDataEntity(CheckoutTempData $this$toCheckoutTempDataEntity) {
    Intrinsics.checkNotNullParameter($this$toCheckoutTempDataEntity, "<this>");
    // Mask 1 leaves the first argument to its default value.
    return new CheckoutTempDataEntity(0, $this$toCheckoutTempDataEntity.getOrderId(), $this$toCheckoutTempDataEntity.getOrderComment(), $this$toCheckoutTempDataEntity.isEarlyDelivery(), $this$toCheckoutTempDataEntity.isAgreeServiceAgreement(), $this$toCheckoutTempDataEntity.getShortChange(), $this$toCheckoutTempDataEntity.getPhoneDestination(), $this$toCheckoutTempDataEntity.getOnlinePaymentCardId(), $this$toCheckoutTempDataEntity.getOnlinePaymentCardBrand(), $this$toCheckoutTempDataEntity.getOnlinePaymentCardPan());
  }
}
