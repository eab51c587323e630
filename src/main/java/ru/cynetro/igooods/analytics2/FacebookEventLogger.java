/*
 * Forwards a small set of actions to the Facebook AppEventsLogger given at construction. A
 * completed delivery order becomes a purchase carrying its price, two other action types become
 * named standard events, and every other action is ignored. Property and session updates keep the
 * base class's empty behaviour.
 */
package ru.cynetro.igooods.analytics2;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import ru.cynetro.igooods.action.Action;
import ru.cynetro.igooods.action.DeliveryState;
import ru.cynetro.igooods.action.Logout;
import ru.cynetro.igooods.action.OrderEvent;

public final class FacebookEventLogger extends BaseAnalyticsLogger {
    private final AppEventsLogger logger;

    public FacebookEventLogger(AppEventsLogger appEventsLogger) {
        this.logger = appEventsLogger;
    }

    @Override // ru.cynetro.igooods.analytics2.BaseAnalyticsLogger
    protected void dispatch(Action event) {
        if (event instanceof OrderEvent.OrderDelivery) {
            AppEventsLogger eventsLogger = this.logger;
            OrderEvent.OrderDelivery orderDelivery = (OrderEvent.OrderDelivery) event;
            // The price is cast to long before BigDecimal.valueOf, and the currency is always the
            // ruble via its ISO code "RUB", whatever currency the order uses.
            eventsLogger.logPurchase(BigDecimal.valueOf((long) orderDelivery.getPrice()), Currency.getInstance("RUB"));
        } else if (event instanceof DeliveryState.Scheduled) {
            // These raw strings are the SDK's standard event names, so the platform treats them as
            // its predefined add-to-cart and initiated-checkout events.
            this.logger.logEvent("fb_mobile_add_to_cart");
        } else if (event instanceof Logout) {
            this.logger.logEvent("fb_mobile_initiated_checkout");
        }
    }
}
