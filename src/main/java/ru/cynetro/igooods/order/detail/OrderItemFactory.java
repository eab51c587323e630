/*
 * Turns an Order into an OrderItem that holds display-ready strings and View visibility flags for
 * an order detail screen. createOrderItem wraps the order in OrderItemImpl, whose constructor
 * resolves every field once from the order's status, payment type, picker, courier, address, time
 * slot, weight and price, taking texts from the shared ResourceProvider. Most flags depend on
 * OrderStatus: FILLED shows the action and filled content, PAID and PARTIALLY_RETURNED show the
 * paid and returned rows, and declined, paid and partially returned orders hide contact phones.
 * The getters only return these precomputed values.
 */
package ru.cynetro.igooods.order.detail;

import android.view.View;

import kotlin.text.StringsKt;

import java.util.Locale;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.order.OrderStatus;
import ru.cynetro.igooods.address3.AddressFormatterKt;
import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.util.AbsoluteUrls;
import ru.cynetro.igooods.util.format.PriceFormatter;

public final class OrderItemFactory {
    /**
     * Supplies the plain and formatted strings; OrderItemImpl is a non-static inner class, so each
     * item reads this field through the factory that created it.
     */
    private final ResourceProvider resourceManager;

    public OrderItemFactory(ResourceProvider resourceManager) {
        this.resourceManager = resourceManager;
    }

    public final OrderItem createOrderItem(Order order) {
        return new OrderItemImpl(order);
    }

    public final class OrderItemImpl implements OrderItem {
        private final String orderId;
        private final String statusText;
        private final String deliveryInfo;
        private final String timeSlotText;
        private final String paymentText;
        private final String address;
        private final String totalPrice;
        private final Order order;
        private final String weightText;
        private final String courierName;
        private final String comment;
        private final String courierPicture;
        private final String pickerName;
        private final String pickerPicture;

        /**
         * Each visibility field holds View.VISIBLE or View.GONE; no resolver returns
         * View.INVISIBLE.
         */
        private final int paidVisibility;
        private final int filledVisibility;
        private final int statusVisibility;
        private final int returnedVisibility;
        private final int paidInfoVisibility;
        private final int actionVisibility;
        private final int commentVisibility;
        private final int contentVisibility;
        private final int pickerPhoneVisibility;
        private final int courierPhoneVisibility;
        private final int invoiceVisibility;

        public OrderItemImpl(Order order) {
            // Assigned first because every resolve method reads this.order; moving any resolver
            // call above this line would make it dereference null.
            this.order = order;

            // resolveStatusVisibility calls resolveStatusText again instead of reading statusText,
            // so the two fields agree only because both apply the same status rules.
            statusVisibility = resolveStatusVisibility();
            statusText = resolveStatusText();
            deliveryInfo = resolveDeliveryInfo();
            timeSlotText = resolveTimeSlot();
            paymentText = resolvePaymentType();
            orderId = String.valueOf(order.getId());
            address = resolveAddress();
            totalPrice = resolveTotalPrice();
            weightText = resolveWeightText();
            comment = resolveComment();

            pickerName = resolvePickerName();
            // A missing picker still calls AbsoluteUrls.toAbsoluteUrlWithSlash, with null as the
            // argument; the courier picture below follows the same pattern.
            pickerPicture = AbsoluteUrls.toAbsoluteUrlWithSlash(order.getPicker() == null ? null : order.getPicker().getPicture());
            pickerPhoneVisibility = resolvePickerPhoneVisibility();

            paidVisibility = resolvePaidVisibility();

            courierName = resolveCourierName();
            courierPicture = AbsoluteUrls.toAbsoluteUrlWithSlash(order.getCourier() == null ? null : order.getCourier().getPicture());
            courierPhoneVisibility = resolveCourierPhoneVisibility();

            paidInfoVisibility = resolvePaidInfoVisibility();
            contentVisibility = resolveFilledContentVisibility();
            returnedVisibility = resolveReturnedVisibility();
            commentVisibility = resolveCommentVisibility();
            filledVisibility = resolveFilledVisibility();
            invoiceVisibility = resolveInvoiceVisibility();

            actionVisibility = resolveActionVisibility();
        }

        /**
         * A FILLED order with a null comment, or one StringsKt.isBlank accepts, gets the
         * placeholder message. Any other order shows its own comment, with null turned into "".
         */
        private String resolveComment() {
            String comment;
            if (order.getStatus() == OrderStatus.FILLED && (order.getComment() == null || StringsKt.isBlank(order.getComment()))) {
                comment = resourceManager.getString(R.string.order_comment_message);
            } else {
                comment = order.getComment() == null ? "" : order.getComment();
            }
            return comment;
        }

        private int resolveFilledVisibility() {
            return order.getStatus() == OrderStatus.FILLED ? View.VISIBLE : View.GONE;
        }

        /**
         * This mirrors resolveComment: FILLED always shows the row, since it then has the
         * placeholder. Other statuses hide it under the same null/StringsKt.isBlank test.
         */
        private int resolveCommentVisibility() {
            int visibility;
            if ((order.getStatus() != OrderStatus.FILLED && (order.getComment() == null || StringsKt.isBlank(order.getComment())))) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            return visibility;
        }

        private String resolveCourierName() {
            // Falls back to the same placeholder string that resolvePickerName uses when there is
            // no courier or the courier has no name.
            return order.getCourier() != null && order.getCourier().getName() != null ? order.getCourier().getName() : resourceManager.getString(R.string.order_empty_name_picker_or_courier);
        }

        private int resolveCourierPhoneVisibility() {
            // The phone row needs a courier whose phone is non-null and non-empty, and then a
            // status that resolveContactVisibility allows; a DELIVERING order whose courier has an
            // empty phone is still GONE, while with a phone it is VISIBLE.
            return order.getCourier() == null ? View.GONE : order.getCourier().getPhone() == null || order.getCourier().getPhone().length() == 0 ? View.GONE : resolveContactVisibility();
        }

        private String resolveAddress() {
            String address;
            // A null address skips formatting; buildAddressParts is called with the flags true and
            // false, and a null result from it also becomes an empty string.
            address = order.getAddress() == null ? "" : AddressFormatterKt.buildAddressParts(order.getAddress(), true, false);
            address = address == null ? "" : address;
            return address;
        }

        private String resolveTimeSlot() {
            String timeSlot;
            // Same pattern as resolveAddress: no time slot, or a null description from
            // describeDeliveryRange, gives an empty string.
            timeSlot = order.getTimeSlot() == null ? "" : DeliveryAddressStore.formatter.describeDeliveryRange(resourceManager, order.getTimeSlot());
            timeSlot = timeSlot == null ? "" : timeSlot;
            return timeSlot;
        }

        private String resolvePaymentType() {
            int textRes;
            // Switching on a null payment type throws NullPointerException; any type other than
            // CARD, ONLINE or GOOGLE_PAY falls through to the cash text.
            switch (order.getPaymentType()) {
                case CARD:
                    textRes = R.string.order_info_payment_card;
                    break;
                case ONLINE:
                    textRes = R.string.order_info_payment_online;
                    break;
                case GOOGLE_PAY:
                    textRes = R.string.order_info_google_pay;
                    break;
                default:
                    textRes = R.string.order_info_payment_cash;
                    break;
            }
            return resourceManager.getString(textRes);
        }

        private int resolveInvoiceVisibility() {
            // Hidden when the invoice is null or empty; any non-empty string, even whitespace,
            // shows the row.
            if (order.getInvoice() == null || order.getInvoice().length() == 0) {
                return View.GONE;
            }
            return View.VISIBLE;
        }

        private String resolveWeightText() {
            Locale locale2 = Locale.getDefault();
            String str = "%.2f %s";
            // The float cast happens before the division, so the result is not cut to a whole
            // number: a weight of 1500 becomes 1.5 and prints as 1.50 plus the kilogram string,
            // using the default locale's decimal separator.
            Object[] args = new Object[]{(float) order.getWeight() / 1000, resourceManager.getString(R.string.order_info_kg)};
            return String.format(locale2, str, args);
        }

        private String resolvePickerName() {
            return order.getPicker() != null && order.getPicker().getName() != null ? order.getPicker().getName() : resourceManager.getString(R.string.order_empty_name_picker_or_courier);
        }

        private int resolvePickerPhoneVisibility() {
            return order.getPicker() == null ? View.GONE : order.getPicker().getPhone() == null || order.getPicker().getPhone().length() == 0 ? View.GONE : resolveContactVisibility();
        }

        private String resolveTotalPrice() {
            return PriceFormatter.INSTANCE.formatPriceWith(order.getTotalPrice(), "rur", false);
        }

        private String resolveStatusText() {
            String status;
            // Only three cases produce text, each with its own string: a DECLINED_BY_USER status,
            // and a DECLINED status whose reason is DECLINED_BY_USER or NO_ANSWER. Every other
            // case returns null, which resolveStatusVisibility turns into GONE. A null status
            // makes this switch throw NullPointerException.
            switch (order.getStatus()) {
                case DECLINED_BY_USER:
                    status = resourceManager.getString(R.string.order_decline_by_user);
                    break;
                case DECLINED: {
                    // Checked before the inner switch because switching on a null decline reason
                    // would throw; a DECLINED order with no reason gets no status text.
                    if (order.getDeclineReason() == null) {
                        status = null;
                        break;
                    }
                    switch (order.getDeclineReason()) {
                        case DECLINED_BY_USER:
                            status = resourceManager.getString(R.string.order_decline_reason_declined_by_user);
                            break;
                        case NO_ANSWER:
                            status = resourceManager.getString(R.string.order_decline_reason_no_answer);
                            break;
                        default:
                            status = null;
                    }
                    break;
                }
                default:
                    status = null;
            }
            return status;
        }

        private int resolveStatusVisibility() {
            return resolveStatusText() == null ? View.GONE : View.VISIBLE;
        }

        /**
         * Paid info and paid visibility apply the same isPaid test, so both rows always show or
         * hide together.
         */
        private int resolvePaidInfoVisibility() {
            return isPaid() ? View.VISIBLE : View.GONE;
        }

        private int resolvePaidVisibility() {
            return isPaid() ? View.VISIBLE : View.GONE;
        }

        private String resolveDeliveryInfo() {
            String delivery = "";
            // Without a shop or a shop group the text stays empty whatever the status; otherwise
            // the group goes through ShopRepository.formatter.formatGroup and fills the chosen
            // message.
            String orderCategory = order.getShop() == null ? null : order.getShop().getGroup();
            if (orderCategory != null) {
                String category = ShopRepository.formatter.formatGroup(orderCategory);
                // Statuses map to the will-deliver, not-delivered or delivered message, and any
                // status not listed leaves the empty string; for example, a PACKED order gets the
                // will-deliver message with the formatted group.
                switch (order.getStatus()) {
                    case FILLED:
                    case PACKING:
                    case PACKED:
                    case DELIVERING:
                        delivery = formatString(R.string.order_delivery_info_will_deliver, category);
                        break;
                    case DECLINED_BY_USER:
                    case DECLINED:
                        delivery = formatString(R.string.order_delivery_info_not_deliver, category);
                        break;
                    case PARTIALLY_RETURNED:
                    case PAID:
                        delivery = formatString(R.string.order_delivery_info_delivered, category);
                        break;
                }
            }
            // Turns a null from getFormattedString into an empty string, so getDeliveryInfo never
            // returns null.
            delivery = delivery == null ? "" : delivery;
            return delivery;
        }

        /**
         * Used for all three delivery messages whatever its parameter name says; it formats
         * whichever resource id it receives with the category.
         */
        private String formatString(int order_delivery_info_will_deliver, String category) {
            return resourceManager.getFormattedString(order_delivery_info_will_deliver, category);
        }

        private int resolveContactVisibility() {
            // Contact phones are hidden for DECLINED, DECLINED_BY_USER, PARTIALLY_RETURNED and
            // PAID, and shown for every other status, such as FILLED or DELIVERING.
            return order.getStatus() == OrderStatus.DECLINED ||
                    order.getStatus() == OrderStatus.DECLINED_BY_USER ||
                    order.getStatus() == OrderStatus.PARTIALLY_RETURNED ||
                    order.getStatus() == OrderStatus.PAID
                    ? View.GONE : View.VISIBLE;
        }

        private boolean isPaid() {
            // PARTIALLY_RETURNED counts as paid; resolveReturnedVisibility repeats the same
            // two-status test.
            return order.getStatus() == OrderStatus.PAID ||
                    order.getStatus() == OrderStatus.PARTIALLY_RETURNED;
        }

        private int resolveActionVisibility() {
            // The action, filled and filled-content flags all come down to the same FILLED check,
            // so they change together.
            return order.getStatus() == OrderStatus.FILLED ? View.VISIBLE : View.GONE;
        }

        private int resolveFilledContentVisibility() {
            return order.getStatus() == OrderStatus.FILLED ? View.VISIBLE : View.GONE;
        }

        private int resolveReturnedVisibility() {
            return OrderStatus.PAID == order.getStatus() || OrderStatus.PARTIALLY_RETURNED == order.getStatus() ? View.VISIBLE : View.GONE;
        }

        /**
         * This getter and those after it only return fields set in the constructor, so later
         * changes to the order object do not alter what an item reports.
         */
        @Override
        public String getOrderId() {
            return orderId;
        }

        @Override
        public String getComment() {
            return comment;
        }

        @Override
        public String getTimeSlotText() {
            return timeSlotText;
        }

        @Override
        public String getDeliveryInfo() {
            return deliveryInfo;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getWeightText() {
            return weightText;
        }

        @Override
        public String getCourierPicture() {
            return courierPicture;
        }

        @Override
        public String getCourierName() {
            return courierName;
        }

        @Override
        public String getStatusText() {
            return statusText;
        }

        @Override
        public String getPickerName() {
            return pickerName;
        }

        @Override
        public String getPickerPicture() {
            return pickerPicture;
        }

        @Override
        public int getReturnedVisibility() {
            return returnedVisibility;
        }

        @Override
        public int getFilledContentVisibility() {
            // Backed by contentVisibility, which resolveFilledContentVisibility sets.
            return contentVisibility;
        }

        @Override
        public int getStatusVisibility() {
            return statusVisibility;
        }

        @Override
        public int getActionVisibility() {
            return actionVisibility;
        }

        @Override
        public String getPaymentText() {
            return paymentText;
        }

        @Override
        public int getFilledVisibility() {
            return filledVisibility;
        }

        @Override
        public int getPickerPhoneVisibility() {
            return pickerPhoneVisibility;
        }

        @Override
        public String getTotalPrice() {
            return totalPrice;
        }

        @Override
        public int getInvoiceVisibility() {
            return invoiceVisibility;
        }

        @Override
        public int getCourierPhoneVisibility() {
            return courierPhoneVisibility;
        }

        @Override
        public int getPaidVisibility() {
            return paidVisibility;
        }

        @Override
        public int getCommentVisibility() {
            return commentVisibility;
        }

        @Override
        public int getPaidInfoVisibility() {
            return paidInfoVisibility;
        }
    }
}
