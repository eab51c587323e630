/*
 * Turns a ShortOrder into an immutable OrderState for one order-list row. createState builds a
 * MappedOrderState whose constructor calls each build method once. Status text, status colour and
 * delivery info come from a switch on the order status, the time slot is formatted through
 * DeliveryAddressStore.formatter, and the icon URL is the shop's round icon. All strings and
 * colours come from the injected ResourceProvider, so one mapper serves every row.
 */
package ru.cynetro.igooods.ui.orders.adapter.view;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.order.OrderStatus;
import ru.cynetro.igooods.order.ShortOrder;

public final class OrderStateMapper {
    private final ResourceProvider resourceManager;
    public OrderStateMapper(ResourceProvider resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * Each call builds a fresh state and nothing is cached across calls, so binding the same order
     * again repeats every resource lookup.
     */
    public final OrderState createState(final ShortOrder order) {
        return new MappedOrderState(order);
    }

    /**
     * Non-static inner class so its constructor can reach the mapper's build methods and its
     * ResourceProvider. Values are fixed at construction, so later changes to the order object do
     * not show in an existing state.
     */
    private final class MappedOrderState implements OrderState {
        private final String statusText;
        private final int statusColor;
        private final String deliveryInfo;
        private final String timeSlotText;
        private final int visibility;
        private final String shopIconUrl;

        public MappedOrderState(ShortOrder order) {
            statusText = buildStatusText(order);
            statusColor = buildStatusColor(order);
            deliveryInfo = buildDeliveryInfo(order);
            timeSlotText = buildTimeSlot(order);
            visibility = computeVisibility(order);
            // A null shop would already have thrown in buildDeliveryInfo, which reads the shop's
            // group before this line runs.
            shopIconUrl = order.getShop().getRoundIcon();
        }

        @Override
        public String getStatusText() {
            return statusText;
        }

        @Override
        public String getTimeSlotText() {
            return timeSlotText;
        }

        @Override
        public int getStatusColor() {
            return statusColor;
        }

        @Override
        public String getShopIconUrl() {
            return shopIconUrl;
        }

        @Override
        public String getDeliveryInfo() {
            return deliveryInfo;
        }

        @Override
        public int getVisibility() {
            return visibility;
        }
    }

    // VISIBLE for filled orders, GONE for all others
    private final int computeVisibility(ShortOrder order) {
        // OrderView.bind passes this int unchanged to setVisibility on the add-product view, so
        // only filled orders show that button.
        return order.getStatus() == OrderStatus.FILLED ? 0 : 8;
    }

    private final int resolveColor(int colorRes) {
        return resourceManager.getColor(colorRes);
    }

    /**
     * Only DECLINED and DECLINED_BY_USER get order_declined; every other status, including any not
     * listed, falls back to black. The result is a resolved colour value, not a resource id, ready
     * for TextView.setTextColor.
     */
    private final int buildStatusColor(ShortOrder order) {
        switch (order.getStatus()) {
            case FILLED:
                return resolveColor(R.color.black);
            case PACKING:
                return resolveColor(R.color.black);
            case PACKED:
                return resolveColor(R.color.black);
            case DELIVERING:
                return resolveColor(R.color.black);
            case DECLINED:
                return resolveColor(R.color.order_declined);
            case DECLINED_BY_USER:
                return resolveColor(R.color.order_declined);
            case PARTIALLY_RETURNED:
                return resolveColor(R.color.black);
            case PAID:
                return resolveColor(R.color.black);
            default:
                return resolveColor(R.color.black);
        }
    }

    private final String getString(int stringRes) {
        return resourceManager.getString(stringRes);
    }

    private final String getFormattedString(int stringRes, String arg) {
        return resourceManager.getFormattedString(stringRes, arg);
    }

    /**
     * A status not listed here yields an empty string instead of throwing.
     */
    private final String buildStatusText(ShortOrder order) {
        switch (order.getStatus()) {
            case FILLED:
                return getString(R.string.order_status_title_filled);
            case PACKING:
                return getString(R.string.order_status_title_packing);
            case PACKED:
                return getString(R.string.order_status_title_packed);
            case DELIVERING:
                return getString(R.string.order_status_title_delivering);
            case DECLINED:
                return getString(R.string.order_status_title_declined);
            case DECLINED_BY_USER:
                return getString(R.string.order_status_title_declined_by_user);
            case PARTIALLY_RETURNED:
                return getString(R.string.order_status_title_partially_returned);
            case PAID:
                return getString(R.string.order_status_title_paid);
            default:
                return "";
        }
    }

    /**
     * The shop group is formatted before the switch, so that work happens even when the result is
     * an empty string. FILLED through DELIVERING use the will_deliver template, both declined
     * statuses use not_deliver, and PARTIALLY_RETURNED and PAID use delivered; each template takes
     * the formatted range as its argument.
     */
    private final String buildDeliveryInfo(ShortOrder order) {
        String formattedRange = ShopRepository.formatter.formatGroup(order.getShop().getGroup());
        switch (order.getStatus()) {
            case FILLED:
                return getFormattedString(R.string.order_delivery_info_will_deliver, formattedRange);
            case PACKING:
                return getFormattedString(R.string.order_delivery_info_will_deliver, formattedRange);
            case PACKED:
                return getFormattedString(R.string.order_delivery_info_will_deliver, formattedRange);
            case DELIVERING:
                return getFormattedString(R.string.order_delivery_info_will_deliver, formattedRange);
            case DECLINED:
                return getFormattedString(R.string.order_delivery_info_not_deliver, formattedRange);
            case DECLINED_BY_USER:
                return getFormattedString(R.string.order_delivery_info_not_deliver, formattedRange);
            case PARTIALLY_RETURNED:
                return getFormattedString(R.string.order_delivery_info_delivered, formattedRange);
            case PAID:
                return getFormattedString(R.string.order_delivery_info_delivered, formattedRange);
            default:
                return "";
        }
    }

    /**
     * Delegates to the shared formatter, handing it the ResourceProvider together with the order's
     * time slot.
     */
    private final String buildTimeSlot(ShortOrder order) {
        return DeliveryAddressStore.formatter.describeDeliveryRange(resourceManager, order.getTimeSlot());
    }
}
