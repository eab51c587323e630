/*
 * Wraps a OneSignal payload and reads the order type, order id and launch URL from it, turning
 * missing data into fixed fallback values instead of nulls or exceptions.
 */
package ru.cynetro.igooods.push;

import com.onesignal.OSNotificationPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderNotification {
    private OSNotificationPayload notification;

    public OrderNotification(OSNotificationPayload notification) {
        this.notification = notification;
    }

    /**
     * For any key, including order_id, returns "marketing_mailing" when the payload has no
     * additional data and "unknown" when the key is absent.
     */
    private String getPayloadValue(OSNotificationPayload notification, String name) {
        JSONObject jSONObject = notification.additionalData;
        if (jSONObject == null) return "marketing_mailing";

        String value = "unknown";

        try {
            value = jSONObject.getString(name);
        } catch (JSONException ignored) {
        }
        return value;
    }

    public String getLaunchUrl() {
        return notification.launchURL;
    }

    /**
     * Parses as an int and widens it. {"order_id":"123"} gives 123, while a fallback string or a
     * value beyond int range gives -1.
     */
    public long getOrderId() {
        String orderId = getPayloadValue(this.notification, "order_id");

        try {
            return Integer.parseInt(orderId);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public String getType() {
        return getPayloadValue(this.notification, "type");
    }
}
