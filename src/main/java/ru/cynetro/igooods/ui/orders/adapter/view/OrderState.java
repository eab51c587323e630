/*
 * Precomputed display values that OrderView.bind copies into one order row.
 */
package ru.cynetro.igooods.ui.orders.adapter.view;

public interface OrderState {
	String getStatusText();

	int getStatusColor();

	String getShopIconUrl();

	String getDeliveryInfo();

	String getTimeSlotText();

	int getVisibility();
}
