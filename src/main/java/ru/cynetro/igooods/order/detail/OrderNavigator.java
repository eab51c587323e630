/*
 * Navigation actions for the order details flow: going back, closing the flow or its sheet, and
 * showing an order. It also opens the search, note editing, claim, time slot and employee rating
 * screens. OrderNavigatorImpl carries them out against the current activity.
 */
package ru.cynetro.igooods.order.detail;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.delivery.CourierType;
import ru.cynetro.igooods.delivery.Employee;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.model.search.SearchArgs;

public interface OrderNavigator {
    public void closeFlow();

    public void dismissSheet();

    public void goBack();

    public void openClaimProducts(long orderId);

    public void openEmployeeTypeSheet(Fragment fragment, long orderId, Employee employee, CourierType type);

    public void openItemSheet(TimeSlot timeSlot, long orderId, long addressId);

    public void openNoteEditor(Fragment fragment, String comment);

    public void openSearch(Fragment fragment, SearchArgs searchArgs);

    public void showOrder(Order order);
}
