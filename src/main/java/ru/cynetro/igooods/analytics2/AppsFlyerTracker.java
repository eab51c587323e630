/*
 * Sends commerce milestones and the customer id to AppsFlyer. dispatch matches an Action by its
 * concrete type and reports one of four fixed event names with a freshly built map. Each map holds
 * price and currency, plus order id for payments and deliveries; any other action is ignored.
 * trackProperty reacts only to the user id. Every call uses the same AppsFlyerLib instance with
 * the stored application context.
 */
package ru.cynetro.igooods.analytics2;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.action.Action;
import ru.cynetro.igooods.action.DeliveryState;
import ru.cynetro.igooods.action.OrderEvent;
import ru.cynetro.igooods.userprofile.UserAction;
import ru.cynetro.igooods.userprofile.UserProperty;

public final class AppsFlyerTracker extends BaseAnalyticsLogger {
    /**
     * The context passed to each tracking call and to the uid lookup.
     */
    private final Context appContext;
    private final AppsFlyerLib appsFlyerLib;

    public AppsFlyerTracker(AppsFlyerLib appsFlyerLib, Context appContext) {
        Intrinsics.checkNotNullParameter(appsFlyerLib, "appsFlyerLib");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appsFlyerLib = appsFlyerLib;
        this.appContext = appContext;
    }

    @Override // ru.cynetro.igooods.analytics2.BaseAnalyticsLogger
    public void trackProperty(UserAction property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Only UserId properties are forwarded; every other UserAction kind does nothing here.
        if (property instanceof UserProperty.UserId) {
            AppsFlyerLib appsFlyerLib = this.appsFlyerLib;
            Long userId = ((UserProperty.UserId) property).getUserId();
            // A null user id is passed on as null; otherwise the id's decimal text is sent, so 42
            // becomes "42".
            String str2 = null;
            if (userId != null) {
                str2 = userId.toString();
            }
            appsFlyerLib.setCustomerUserId(str2);
        }
    }

    @Override // ru.cynetro.igooods.analytics2.BaseAnalyticsLogger
    protected void dispatch(Action event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The instanceof checks run in order, and at most one branch fires for a given event.
        if (event instanceof DeliveryState.Scheduled) {
            // The price is boxed to a Double for the map; currency is the fixed "RUB" in every
            // branch.
            this.appsFlyerLib.trackEvent(this.appContext, "af_add_to_cart", MapsKt.hashMapOf(TuplesKt.to("af_price", Double.valueOf(((DeliveryState.Scheduled) event).getPrice())), TuplesKt.to("af_currency", "RUB")));
        } else if (event instanceof OrderEvent.OrderCreated) {
            this.appsFlyerLib.trackEvent(this.appContext, "af_initiated_checkout", MapsKt.hashMapOf(TuplesKt.to("af_price", Double.valueOf(((OrderEvent.OrderCreated) event).getTotal())), TuplesKt.to("af_currency", "RUB")));
        } else if (event instanceof OrderEvent.PaymentAmount) {
            AppsFlyerLib appsFlyerLib = this.appsFlyerLib;
            Context context = this.appContext;
            OrderEvent.PaymentAmount paymentAmount = (OrderEvent.PaymentAmount) event;
            // Reported as "first_purchase" using the amount carried by the payment event together
            // with its order id.
            appsFlyerLib.trackEvent(context, "first_purchase", MapsKt.hashMapOf(TuplesKt.to("af_order_id", paymentAmount.getOrderId()), TuplesKt.to("af_price", paymentAmount.getAmount()), TuplesKt.to("af_currency", "RUB")));
        } else if (event instanceof OrderEvent.OrderDelivery) {
            AppsFlyerLib appsFlyerLib2 = this.appsFlyerLib;
            Context context2 = this.appContext;
            OrderEvent.OrderDelivery orderDelivery = (OrderEvent.OrderDelivery) event;
            appsFlyerLib2.trackEvent(context2, "af_purchase", MapsKt.hashMapOf(TuplesKt.to("af_order_id", orderDelivery.getOrderId()), TuplesKt.to("af_price", orderDelivery.getPrice()), TuplesKt.to("af_currency", "RUB")));
        }
    }

    public final String getAppsFlyerUid() {
        // Asks the library for its AppsFlyer id for this application context.
        return this.appsFlyerLib.getAppsFlyerUID(this.appContext);
    }
}
