/*
 * Write interface for the checkout delivery form: each setter records one field or choice.
 * DeliveryFormPresenter implements it with debounced or immediate writes, and DeliveryView extends
 * it.
 */
package ru.cynetro.igooods.checkout;

import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.YesNo;
import ru.cynetro.igooods.product.SubstitutionPolicy;

public interface DeliveryFormUpdater {
    void setAddressNote(String note);

    /**
     * Releases whatever the implementation holds; in DeliveryFormPresenter, this ends all field
     * subscriptions.
     */
    void dispose();

    void setEarlyDelivery(boolean earlyDelivery);

    void setUserPhone(String phone);

    void setProductsRule(SubstitutionPolicy substitutionPolicy);

    void setApartment(String apartment);

    void setEntrance(AddressType addressType);

    void setOnlinePaymentCardBrand(String onlinePaymentCardBrand);

    void setOnlinePaymentCardId(long onlinePaymentCardId);

    void setOnlinePaymentCardPan(String onlinePaymentCardPan);

    void setOrderComment(String comment);

    void setPhoneDestination(String phone);

    void setPorch(String porch);

    void setShortChange(String shortChange);

    void setStage(String stage);

    void setUserName(String name);

    void setElevatorExistence(YesNo yesNo);
}
