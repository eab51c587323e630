/*
 * Intercepts each incoming OneSignal push before it is shown. onNotificationProcessing first
 * records and broadcasts order status changes, then asks the SDK to post the notification with a
 * NotificationDisplayHandler as the extender, built from this service, the title and the message.
 * buildStyledNotification applies the app icon, colour, title and text to a builder.
 */
package ru.cynetro.igooods.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import ru.cynetro.igooods.R;

public class AppNotificationExtenderService extends NotificationExtenderService {

    /**
     * Only the six listed order-status types cause a side effect. Any other type is ignored,
     * including the "unknown" and "marketing_mailing" fallbacks from OrderNotification.
     */
    private void broadcastOrderChange(OSNotificationPayload notification) {
        OrderNotification order = new OrderNotification(notification);
        switch (order.getType()) {
            case "decline":
            case "delivering":
            case "evaluation":
            case "pack":
            case "packing":
            case "filled":
                // Order Update type, start broadcast and set changed order id
                long orderId = order.getOrderId();
                // The id is kept under updated_order_id as well as sent in the broadcast, so it
                // stays readable after the broadcast has passed; apply() writes in the background.
                // A missing or non-numeric order_id stores and sends -1.
                getApplicationContext().getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).edit().putLong("updated_order_id", orderId).apply();

                Intent intent = new Intent();
                intent.setAction("ru.cynetro.igooods.action.ACTION_ORDER_CHANGED");
                intent.putExtra("ru.cynetro.igooods.extras.EXTRA_ORDER_ID", orderId);
                sendBroadcast(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the fixed small icon, accent colour and large icon, then the given title and message,
     * changing the builder in place and returning it.
     */
    private NotificationCompat.Builder styleNotification(String title, String message, NotificationCompat.Builder builder) {
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.button_new_design_background));
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131165536));
        builder.setContentTitle(title);
        builder.setContentText(message);
        return builder;
    }

    private void displayNotification(String title, String message) {
        // OverrideSettings carries the extender that customises the builder, and
        // displayNotification(options) hands it to the SDK to post.
        NotificationExtenderService.OverrideSettings options = new NotificationExtenderService.OverrideSettings();
        options.extender = new NotificationDisplayHandler(this, title, message);
        displayNotification(options);
    }

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult firedNotification) {
        OSNotificationPayload notification = firedNotification.payload;
        String title = notification.title;
        String message = notification.body;
        // Order-change bookkeeping runs first and does not depend on whether the payload has a
        // title or body.
        broadcastOrderChange(notification);
        displayNotification(title, message);

        return true;
    }

    /**
     * Public entry for styling; returns the same builder that styleNotification changed in place.
     */
    public NotificationCompat.Builder buildStyledNotification(String title, String message, NotificationCompat.Builder builder) {
        styleNotification(title, message, builder);
        return builder;
    }
}
