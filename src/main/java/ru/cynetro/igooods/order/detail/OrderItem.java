package ru.cynetro.igooods.order.detail;

/**
 * Display-ready texts and View visibility flags of the order info screen, built from one Order by
 * OrderItemFactory (a snapshot: it does not follow later changes of the order).
 */
public interface OrderItem {
    String getOrderId();

    String getComment();

    String getTimeSlotText();

    String getDeliveryInfo();

    String getAddress();

    String getWeightText();

    String getCourierPicture();

    String getCourierName();

    String getStatusText();

    String getPickerName();

    String getPickerPicture();

    int getReturnedVisibility();

    int getFilledContentVisibility();

    int getStatusVisibility();

    int getActionVisibility();

    String getPaymentText();

    int getFilledVisibility();

    int getPickerPhoneVisibility();

    String getTotalPrice();

    int getInvoiceVisibility();

    int getCourierPhoneVisibility();

    int getPaidVisibility();

    int getCommentVisibility();

    int getPaidInfoVisibility();
}
