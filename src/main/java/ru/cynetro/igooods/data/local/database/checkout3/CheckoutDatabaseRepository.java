package ru.cynetro.igooods.data.local.database.checkout3;

/**
 * Store for checkout temp data, generic in the type T that callers read and write. get() may
 * return null: the implementation here returns null when the DAO yields no entity, so callers must
 * check before use.
 */
public interface CheckoutDatabaseRepository<T> {
    /**
     * delete all checkout temp data
     */
    void delete();

    /**
     * provide data
     */
    T get();

    /**
     * insert into database checkout temp data
     *
     * @param any must be checkout temp data
     */
    void insert(T any);

    /**
     * sets service agreement
     * @param agree must be service agreement
     */
    void setAgreeServiceAgreement(boolean agree);

    /**
     * sets early delivery
     *
     * @param earlyDelivery must be early delivery
     */
    void setEarlyDelivery(boolean earlyDelivery);

    /**
     * sets online payment card brand
     *
     * @param onlinePaymentCardBrand must be online payment card brand
     */
    void setOnlinePaymentCardBrand(String onlinePaymentCardBrand);

    /**
     * sets online payment card id
     *
     * @param onlinePaymentCardId must be online payment card id
     */
    void setOnlinePaymentCardId(long onlinePaymentCardId);

    /**
     * sets online payment card pan
     *
     * @param onlinePaymentCardPan must be online payment card pan
     */
    void setOnlinePaymentCardPan(String onlinePaymentCardPan);

    /**
     * sets order comment
     *
     * @param orderComment must be order comment
     */
    void setOrderComment(String orderComment);

    /**
     * sets phone destination
     *
     * @param phoneDestination must be phone destination
     */
    void setPhoneDestination(String phoneDestination);

    /**
     * sets short change
     *
     * @param shortChange must be short change
     */
    void setShortChange(String shortChange);
}
