/*
 * Decides where a tap on a OneSignal notification leads. A launch URL in the payload wins over
 * everything else. Otherwise the payload's type picks the launch screen, the order evaluation
 * screen, the order screen, or an email chooser for a declined order. The handler keeps the
 * application context, not the context passed in, and starts everything from it.
 */
package ru.cynetro.igooods.push;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ui.launch.LaunchActivity;

public final class OneSignalNotificationHandler implements OneSignal.NotificationOpenedHandler {

    private final Context context;

    public OneSignalNotificationHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.context = applicationContext;
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it. When no activity resolves it, the
     * tap does nothing instead of startActivity throwing ActivityNotFoundException.
     */
    private void openUrl(String urlString) {
        Uri url = Uri.parse(urlString);

        Intent launchIntent = new Intent(Intent.ACTION_VIEW, url);
        // NEW_TASK is required when starting an activity from a non-activity context.
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a copy.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Launch the url.
        if (launchIntent.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(launchIntent);
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        OrderNotification order = new OrderNotification(result.notification.payload);
        String type = order.getType();
        long orderId = order.getOrderId();
        String url = order.getLaunchUrl();
        // A launch URL takes priority over the type, so an order notification that also carries a
        // URL opens only the URL.
        if (url != null) {
            openUrl(url);
            return;
        }
        if (type == null)
            return;
        switch (type) {
            // Both fallbacks from OrderNotification land here: "unknown" when the type key is
            // missing, and "marketing_mailing" when the payload has no additional data. Either one
            // just opens the launch screen.
            case "unknown":
            case "marketing_mailing":
                context.startActivity(new Intent(context, LaunchActivity.class).setFlags(805306368));
                return;
            // orderId is -1 when order_id is missing or not numeric, and it is passed on as is.
            case "evaluation":
                context.startActivity(LaunchActivity.Companion.createEvaluationIntent(context, orderId));
                return;
            case "pack":
            case "packing":
            case "filled":
            case "delivering":
                context.startActivity(LaunchActivity.Companion.createOrderIntent(context, orderId));
                return;
            // A declined order opens an email to support. orderId is the single format argument
            // for the subject resource, so for order 42 its placeholder becomes 42.
            case "decline":
                Resources res = context.getResources();
                Uri mail = Uri.fromParts("mailto", "help@shop.example", null);
                Intent email = new Intent(Intent.ACTION_SENDTO, mail);
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String feedback_subject = res.getString(R.string.feedback_subject);
                Intrinsics.checkNotNullExpressionValue(feedback_subject, "res.getString(R.string.feedback_subject)");
                String subject = String.format(feedback_subject, Arrays.copyOf(new Object[]{Long.valueOf(orderId)}, 1));
                Intrinsics.checkNotNullExpressionValue(subject, "java.lang.String.format(format, *args)");
                String text = res.getString(R.string.feedback_text);
                email.putExtra("android.intent.extra.SUBJECT", subject);
                email.putExtra("android.intent.extra.TEXT", text);
                // The chooser gets its own flags because it, not the wrapped email intent, is what
                // startActivity receives.
                Intent chooser = Intent.createChooser(email, res.getString(R.string.feedback_chooser_title));
                chooser.setFlags(268435456);
                context.startActivity(chooser);
                return;
            default:
                return;
        }
    }
}
