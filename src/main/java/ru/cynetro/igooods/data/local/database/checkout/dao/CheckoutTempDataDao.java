/*
 * Declares the operations on a stored checkout draft: insert or replace a whole record, read it,
 * clear it, and overwrite single fields one at a time. The implementation,
 * CheckoutTempDataDaoImpl, reads and updates only the record whose indexId is 0.
 */
package ru.cynetro.igooods.data.local.database.checkout.dao;

import ru.cynetro.igooods.data.local.database.checkout.CheckoutTempDataEntity;

public interface CheckoutTempDataDao {
    void insert(CheckoutTempDataEntity tempData);

    CheckoutTempDataEntity get();

    void delete();

    void setOrderComment(String comment);

    void setEarlyDelivery(boolean isEarlyDelivery);

    void setAgreeServiceAgreement(boolean isAgreeServiceAgreement);

    void setShortChange(String shortChange);

    void setPhoneDestination(String phoneDestination);

    void setOnlinePaymentCardId(long onlinePaymentCardId);

    void setOnlinePaymentCardBrand(String onlinePaymentCardBrand);

    void setOnlinePaymentCardPan(String onlinePaymentCardPan);
}
