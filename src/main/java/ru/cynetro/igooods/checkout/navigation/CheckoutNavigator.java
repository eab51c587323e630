/*
 * Declares the navigation actions the checkout flow can request. Each action returns nothing.
 * Callers pass prices, order ids, time slots, flags and titles, and the implementation picks and
 * opens the matching screen.
 */
package ru.cynetro.igooods.checkout.navigation;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.product.SubstitutionPolicy;

public interface CheckoutNavigator {

    void showGooglePay(String price);

    void showDeliveryTimePicker(long forToday, long forTomorrow, TimeSlot checked, String title);

    void showDeliveryOptions(boolean online);

    void showAuthFlow(String phone, long orderId);

    void collapseCheckoutSheet();

    void showRules(SubstitutionPolicy rule);

    void showAddressNote();

    void showOrderNote();

    void showCheckoutOptions();

    void goBack();

    void openPayment(String paymentLink, long orderId);

    void openMap();

    void showAddressForm();

    void showDeliveryTimeSheet(long orderId, TimeSlot deliveryTime, boolean success);
}
