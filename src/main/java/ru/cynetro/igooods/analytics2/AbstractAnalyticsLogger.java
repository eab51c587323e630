/*
 * Turns typed app actions and user-profile properties into named analytics events and string-keyed
 * parameter maps, and leaves the actual sending to subclasses through the abstract log methods.
 * BaseAnalyticsLogger.track calls dispatch, which tests the action against each known subtype in
 * turn, takes the first match, collects its fields into a Kotlin map and calls logEventWithParams
 * or logEvent. trackProperty does the same for user properties, routing each to a typed property
 * setter. Private helpers turn enum constants into the lowercase strings used as parameter values.
 * An action or property that matches no branch is dropped without any call, and the class keeps no
 * state of its own.
 */
package ru.cynetro.igooods.analytics2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

import ru.cynetro.igooods.action.Action;
import ru.cynetro.igooods.action.AddressAction;
import ru.cynetro.igooods.action.AddressInputMode;
import ru.cynetro.igooods.action.Confirmation;
import ru.cynetro.igooods.action.DeliveryChannel;
import ru.cynetro.igooods.action.DeliveryEvent;
import ru.cynetro.igooods.action.DeliveryState;
import ru.cynetro.igooods.action.DeliveryType;
import ru.cynetro.igooods.action.OrderEvent;
import ru.cynetro.igooods.action.OrderStatus;
import ru.cynetro.igooods.action.OrdersSection;
import ru.cynetro.igooods.action.Request;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.action.ToggleAction;
import ru.cynetro.igooods.userprofile.UserAction;
import ru.cynetro.igooods.userprofile.UserProperty;
import ru.cynetro.igooods.model.payment.PaymentType;

public abstract class AbstractAnalyticsLogger extends BaseAnalyticsLogger {
    /**
     * Gives the "type" value for the confirm-code auth event. As with every helper below, a
     * constant not listed here raises NoWhenBranchMatchedException, so a new enum constant makes
     * the whole event fail until it gets a case, and a null argument throws NullPointerException
     * from the enum switch.
     */
    private final String channelName(DeliveryChannel channelType) {
        String name;
        switch (channelType) {
            case SMS:
                name = "sms";
                break;
            case PUSH:
                name = "push";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return name;
    }

    /**
     * Gives the "from" value for the Scheduled, Cancelled and Assigned events. Each constant has
     * its own label, for example SEARCH_ORDER gives "order search".
     */
    private final String sourceName(ScreenSource source) {
        switch (source) {
            case CATALOG:
                return "catalog";
            case SEARCH_RESULT:
                return "search result";
            case SEARCH_SUGGEST:
                return "search suggest";
            case SEARCH_ORDER:
                return "order search";
            case SALES:
                return "sales";
            case FAVORITE:
                return "favorite";
            case CART:
                return "cart";
            case HISTORY:
                return "history";
            case SET:
                return "set";
            case AD_SET:
                return "ad set";
            case USER_SET:
                return "user set";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Gives the "screen" value for the two DeliveryEvent type events.
     */
    private final String screenName(OrdersSection screen) {
        switch (screen) {
            case ORDERS:
                return "orders";
            case ORDER:
                return "order";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Gives the "status" value for the two DeliveryEvent status events.
     */
    private final String statusName(OrderStatus status) {
        switch (status) {
            case FILLED:
                return "filled";
            case PACKING:
                return "packing";
            case PACKED:
                return "packed";
            case DELIVERING:
                return "delivering";
            case DECLINED:
                return "declined";
            case PAID:
                return "paid";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Gives the "from" value for the select-address event, showing whether the address was picked
     * on the map or typed in.
     */
    private final String addressMethodName(AddressInputMode inputMode) {
        String name;
        switch (inputMode) {
            case MAP:
                name = "map";
                break;
            case MANUAL:
                name = "manual";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return name;
    }

    /**
     * Gives the "subject" value for both Request events.
     */
    private final String subjectName(DeliveryType delivery) {
        switch (delivery) {
            case PICKER:
                return "picker";
            case COURIER:
                return "courier";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The preset "online" is the result for every case that only breaks. For example, NEW_CARD
     * matches the shared ONLINE/NEW_CARD case, leaves name unchanged and returns "online".
     */
    private final String paymentName(PaymentType paymentType) {
        String name = "online";
        switch (paymentType) {
            case CASH:
                name = "cash";
                break;
            case CARD:
                name = "card";
                break;
            case ONLINE:
            case NEW_CARD:
                break;
            case GOOGLE_PAY:
                name = "google pay";
                break;
            // Any PaymentType constant not listed makes the "checkout: complete" event throw
            // instead of logging.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return name;
    }

    @Override // ru.cynetro.igooods.analytics2.BaseAnalyticsLogger
    public void trackProperty(UserAction property) {
        // Only the first matching subtype is logged. Each branch casts, reads one value and calls
        // the property setter of that value's type.
        if (property instanceof UserProperty.UserId) {
            logUserId(((UserProperty.UserId) property).getUserId());
        } else if (property instanceof UserProperty.UserName) {
            logNameProperty("name", ((UserProperty.UserName) property).getName());
        } else if (property instanceof UserProperty.Phone) {
            logStringProperty("phone", ((UserProperty.Phone) property).getPhone());
        } else if (property instanceof UserProperty.Email) {
            logStringProperty("email", ((UserProperty.Email) property).getEmail());
        } else if (property instanceof UserProperty.Flag) {
            // The two boolean permission flags go to different setters, logBooleanProperty and
            // logPermissionProperty, so a subclass can store them differently.
            logBooleanProperty("location permission granted", ((UserProperty.Flag) property).isFlag());
        } else if (property instanceof UserProperty.Marker) {
            logPermissionProperty("push permission granted", ((UserProperty.Marker) property).isMarker());
        } else if (property instanceof UserProperty.Timestamp) {
            // Timestamp and Counter values are passed to the long setter, while the cohort
            // properties below go to the int setter.
            logLongProperty("city id", ((UserProperty.Timestamp) property).getTimestamp());
        } else if (property instanceof UserProperty.ShopGroup) {
            logStringProperty("shop group", ((UserProperty.ShopGroup) property).getShopGroup());
        } else if (property instanceof UserProperty.Counter) {
            logLongProperty("shop id", ((UserProperty.Counter) property).getCount());
        } else if (property instanceof UserProperty.Level) {
            logIntProperty("cohort day", ((UserProperty.Level) property).getLevel());
        } else if (property instanceof UserProperty.Rank) {
            logIntProperty("cohort week", ((UserProperty.Rank) property).getRank());
        } else if (property instanceof UserProperty.Score) {
            logIntProperty("cohort month", ((UserProperty.Score) property).getScore());
        } else if (property instanceof UserProperty.Tier) {
            logIntProperty("cohort year", ((UserProperty.Tier) property).getTier());
        } else if (property instanceof UserProperty.ABTest) {
            // Here the property key is not fixed: the test's own name becomes the key and the
            // user's group becomes the value, so each test gets its own property.
            UserProperty.ABTest aBTest = (UserProperty.ABTest) property;
            logStringProperty(aBTest.getTestName(), aBTest.getUserGroup());
        } else if (property instanceof UserProperty.Enabled) {
            // The boolean is passed through availabilityName, so the property is stored as the
            // string "available" or "not available", not as a boolean.
            logStringProperty("google pay", availabilityName(((UserProperty.Enabled) property).isEnabled()));
        }
    }

    @Override // ru.cynetro.igooods.analytics2.BaseAnalyticsLogger
    protected void dispatch(Action event) {
        // Each multi-value branch fills a Pair array whose length equals the number of keys it
        // sends. Adding a key means enlarging the array as well as adding the assignment.
        if (event instanceof DeliveryState.Scheduled) {
            Pair[] pairs = new Pair[11];
            DeliveryState.Scheduled scheduled = (DeliveryState.Scheduled) event;
            pairs[0] = TuplesKt.to("order id", scheduled.getCreatedAt());
            pairs[1] = TuplesKt.to("model id", scheduled.getId());
            pairs[2] = TuplesKt.to("name", scheduled.getName());
            pairs[3] = TuplesKt.to("category id", scheduled.getDeadline());
            pairs[4] = TuplesKt.to("set id", scheduled.getStartTime());
            pairs[5] = TuplesKt.to("order size", scheduled.getCount());
            pairs[6] = TuplesKt.to("from", sourceName(scheduled.getFrom()));
            pairs[7] = TuplesKt.to("from product page", Boolean.valueOf(scheduled.isUrgent()));
            pairs[8] = TuplesKt.to("is sale", Boolean.valueOf(scheduled.isCancellable()));
            // The price is narrowed with an int cast before boxing. This matches the
            // checkout-complete branch, so a fractional price, if the getter returns one, arrives
            // without its fraction.
            pairs[9] = TuplesKt.to("price", Integer.valueOf((int) scheduled.getPrice()));
            pairs[10] = TuplesKt.to("after checkout", Boolean.valueOf(scheduled.isActive()));
            // MapsKt.mapOf builds the parameter map from the pairs in array order. If two pairs
            // share a key, the later one wins.
            logEventWithParams("shopping: add product", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryState.Cancelled) {
            Pair[] pairs = new Pair[4];
            DeliveryState.Cancelled cancelled = (DeliveryState.Cancelled) event;
            pairs[0] = TuplesKt.to("order id", cancelled.getCancelledAt());
            pairs[1] = TuplesKt.to("name", cancelled.getReason());
            pairs[2] = TuplesKt.to("model id", cancelled.getId());
            pairs[3] = TuplesKt.to("from", sourceName(cancelled.getFrom()));
            logEventWithParams("shopping: view product", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryState.Pending) {
            Pair[] pairs = new Pair[2];
            DeliveryState.Pending pending = (DeliveryState.Pending) event;
            pairs[0] = TuplesKt.to("order id", pending.getId());
            pairs[1] = TuplesKt.to("query", pending.getLabel());
            logEventWithParams("shopping: search products", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryState.Assigned) {
            Pair[] pairs = new Pair[4];
            DeliveryState.Assigned assigned = (DeliveryState.Assigned) event;
            pairs[0] = TuplesKt.to("order id", assigned.getCourierId());
            pairs[1] = TuplesKt.to("model id", assigned.getId());
            pairs[2] = TuplesKt.to("from", sourceName(assigned.getFrom()));
            pairs[3] = TuplesKt.to("from product page", Boolean.valueOf(assigned.isAutoAssigned()));
            logEventWithParams("shopping: like product", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryState.Paused) {
            Pair[] pairs = new Pair[2];
            DeliveryState.Paused paused = (DeliveryState.Paused) event;
            pairs[0] = TuplesKt.to("order id", paused.getId());
            pairs[1] = TuplesKt.to("filter id", paused.getDuration());
            logEventWithParams("shopping: apply filter", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryState.Resumed) {
            // Events with a single parameter skip the array and use the one-pair mapOf overload.
            logEventWithParams("shopping: apply filter brand", MapsKt.mapOf(TuplesKt.to("order id", ((DeliveryState.Resumed) event).getId())));
        } else if (event instanceof DeliveryState.Queued) {
            logEventWithParams("shopping: apply filter price", MapsKt.mapOf(TuplesKt.to("order id", ((DeliveryState.Queued) event).getId())));
        } else if (event instanceof DeliveryState.Idle) {
            logEventWithParams("shopping: view scanner", MapsKt.mapOf(TuplesKt.to("order id", ((DeliveryState.Idle) event).getId())));
        } else if (event instanceof DeliveryState.Shipped) {
            Pair[] pairs = new Pair[3];
            DeliveryState.Shipped shipped = (DeliveryState.Shipped) event;
            pairs[0] = TuplesKt.to("order id", shipped.getId());
            pairs[1] = TuplesKt.to("order size", Integer.valueOf(shipped.getPackageCount()));
            // Unlike the Scheduled and checkout-complete branches, this price is passed without
            // the int cast, so its boxed type follows whatever getPrice returns.
            pairs[2] = TuplesKt.to("price", shipped.getPrice());
            logEventWithParams("shopping: view cart", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryState.Returned) {
            logEventWithParams("shopping: view missing products", MapsKt.mapOf(TuplesKt.to("order id", ((DeliveryState.Returned) event).getId())));
        } else if (event instanceof DeliveryState.Commented) {
            Pair[] pairs = new Pair[3];
            DeliveryState.Commented notified = (DeliveryState.Commented) event;
            pairs[0] = TuplesKt.to("order id", notified.getId());
            // isChecked is boxed automatically here instead of through Boolean.valueOf, so the map
            // still receives a Boolean.
            pairs[1] = TuplesKt.to("referral", notified.isChecked());
            pairs[2] = TuplesKt.to("text", notified.getText());
            logEventWithParams("shopping: enter promocode", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryState.Rated) {
            Pair[] pairs = new Pair[2];
            DeliveryState.Rated rated = (DeliveryState.Rated) event;
            pairs[0] = TuplesKt.to("order id", rated.getId());
            pairs[1] = TuplesKt.to("amount", Integer.valueOf(rated.getRating()));
            logEventWithParams("shopping: spend points", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryState.Stopped) {
            logEventWithParams("shopping: view time", MapsKt.mapOf(TuplesKt.to("order id", ((DeliveryState.Stopped) event).getId())));
        } else if (event instanceof OrderEvent.OrderCreated) {
            logEventWithParams("checkout: start checkout", MapsKt.mapOf(TuplesKt.to("order id", ((OrderEvent.OrderCreated) event).getOrderId())));
        } else if (event instanceof OrderEvent.OrderStatusChanged) {
            Pair[] pairs = new Pair[3];
            OrderEvent.OrderStatusChanged orderStatusChanged = (OrderEvent.OrderStatusChanged) event;
            pairs[0] = TuplesKt.to("order id", orderStatusChanged.getOrderId());
            pairs[1] = TuplesKt.to("asap", Boolean.valueOf(orderStatusChanged.isPaid()));
            pairs[2] = TuplesKt.to("after checkout", Boolean.valueOf(orderStatusChanged.isCancelable()));
            logEventWithParams("checkout: change time", MapsKt.mapOf(pairs));
        } else if (event instanceof OrderEvent.OrderCancelled) {
            logEventWithParams("checkout: click complete", MapsKt.mapOf(TuplesKt.to("order id", ((OrderEvent.OrderCancelled) event).getOrderId())));
        } else if (event instanceof OrderEvent.OrderRefunded) {
            logEventWithParams("checkout: enter card", MapsKt.mapOf(TuplesKt.to("order id", ((OrderEvent.OrderRefunded) event).getOrderId())));
        } else if (event instanceof OrderEvent.OrderDelivery) {
            Pair[] pairs = new Pair[7];
            OrderEvent.OrderDelivery orderDelivery = (OrderEvent.OrderDelivery) event;
            pairs[0] = TuplesKt.to("order id", orderDelivery.getOrderId());
            pairs[1] = TuplesKt.to("shop id", orderDelivery.getShopId());
            pairs[2] = TuplesKt.to("shop group", orderDelivery.getShopGroup());
            pairs[3] = TuplesKt.to("order size", orderDelivery.getCount());
            pairs[4] = TuplesKt.to("price", Integer.valueOf((int) orderDelivery.getPrice()));
            pairs[5] = TuplesKt.to("asap", Boolean.valueOf(orderDelivery.isExpress()));
            // The payment type is mapped through paymentName. For example, GOOGLE_PAY is sent as
            // "google pay", and an unlisted type aborts the event with
            // NoWhenBranchMatchedException.
            pairs[6] = TuplesKt.to("type", paymentName(orderDelivery.getPaymentType()));
            logEventWithParams("checkout: complete", MapsKt.mapOf(pairs));
        } else if (event instanceof Confirmation.Idle) {
            // Auth steps that carry no data use the parameterless logEvent instead of an empty
            // map.
            logEvent("auth: start auth");
        } else if (event instanceof Confirmation.Sent) {
            logEvent("auth: enter phone");
        } else if (event instanceof Confirmation.Requested) {
            // The delivery channel becomes "sms" or "push" through channelName.
            logEventWithParams("auth: confirm code", MapsKt.mapOf(TuplesKt.to("type", channelName(((Confirmation.Requested) event).getChannel()))));
        } else if (event instanceof Confirmation.Failed) {
            logEvent("auth: resend code");
        } else if (event instanceof Confirmation.Resent) {
            logEvent("auth: enter email");
        } else if (event instanceof Confirmation.Expired) {
            // This event's name and key follow a different naming pattern from the others, and the
            // session id is sent under the "userId" key.
            logEventWithParams("skip_auth", MapsKt.mapOf(TuplesKt.to("userId", ((Confirmation.Expired) event).getSessionId())));
        } else if (event instanceof Request.SubjectChanged) {
            Pair[] pairs = new Pair[4];
            Request.SubjectChanged subjectChanged = (Request.SubjectChanged) event;
            pairs[0] = TuplesKt.to("order id", subjectChanged.getChatId());
            // The DeliveryType is converted by subjectName into "picker" or "courier".
            pairs[1] = TuplesKt.to("subject", subjectName(subjectChanged.getSubject()));
            pairs[2] = TuplesKt.to("subject id", subjectChanged.getMessageId());
            pairs[3] = TuplesKt.to("rate", Integer.valueOf(subjectChanged.getUnreadCount()));
            logEventWithParams("delivery: rate order", MapsKt.mapOf(pairs));
        } else if (event instanceof Request.SubjectSelected) {
            Pair[] pairs = new Pair[3];
            Request.SubjectSelected subjectSelected = (Request.SubjectSelected) event;
            pairs[0] = TuplesKt.to("order id", subjectSelected.getChatId());
            pairs[1] = TuplesKt.to("subject", subjectName(subjectSelected.getSubject()));
            pairs[2] = TuplesKt.to("subject id", subjectSelected.getMessageId());
            logEventWithParams("delivery: click tip", MapsKt.mapOf(pairs));
        } else if (event instanceof AddressAction.ChooseAddress) {
            Pair[] pairs = new Pair[3];
            AddressAction.ChooseAddress chooseAddress = (AddressAction.ChooseAddress) event;
            pairs[0] = TuplesKt.to("order id", chooseAddress.getAddressId());
            // The input mode becomes "map" or "manual" through addressMethodName.
            pairs[1] = TuplesKt.to("from", addressMethodName(chooseAddress.getMode()));
            pairs[2] = TuplesKt.to("city id", chooseAddress.getOrderId());
            logEventWithParams("select address", MapsKt.mapOf(pairs));
        } else if (event instanceof AddressAction.OrderPayment) {
            Pair[] pairs = new Pair[3];
            AddressAction.OrderPayment orderPayment = (AddressAction.OrderPayment) event;
            pairs[0] = TuplesKt.to("order id", orderPayment.getAddressId());
            pairs[1] = TuplesKt.to("shop id", orderPayment.getOrderId());
            pairs[2] = TuplesKt.to("shop group", orderPayment.getComment());
            logEventWithParams("select shop", MapsKt.mapOf(pairs));
        } else if (event instanceof ToggleAction.ToggleEnabled) {
            // The only event here keyed on a flag instead of an order id. The toggle's enabled
            // state is reported as "first time".
            logEventWithParams("start session", MapsKt.mapOf(TuplesKt.to("first time", Boolean.valueOf(((ToggleAction.ToggleEnabled) event).isEnabled()))));
        } else if (event instanceof DeliveryEvent.Created) {
            logEventWithParams("ui: view orders", MapsKt.mapOf(TuplesKt.to("order id", ((DeliveryEvent.Created) event).getId())));
        } else if (event instanceof DeliveryEvent.StatusChanged) {
            Pair[] pairs = new Pair[2];
            DeliveryEvent.StatusChanged statusChanged = (DeliveryEvent.StatusChanged) event;
            pairs[0] = TuplesKt.to("order id", statusChanged.getId());
            // The order status is converted by statusName. For example, PACKING is sent as
            // "packing".
            pairs[1] = TuplesKt.to("status", statusName(statusChanged.getStatus()));
            logEventWithParams("ui: view order", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryEvent.StatusUpdated) {
            Pair[] pairs = new Pair[2];
            DeliveryEvent.StatusUpdated statusUpdated = (DeliveryEvent.StatusUpdated) event;
            pairs[0] = TuplesKt.to("order id", statusUpdated.getId());
            pairs[1] = TuplesKt.to("status", statusName(statusUpdated.getStatus()));
            logEventWithParams("ui: view order info", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryEvent.TypeChanged) {
            Pair[] pairs = new Pair[2];
            DeliveryEvent.TypeChanged typeChanged = (DeliveryEvent.TypeChanged) event;
            pairs[0] = TuplesKt.to("order id", typeChanged.getId());
            // The type is converted by screenName into "orders" or "order".
            pairs[1] = TuplesKt.to("screen", screenName(typeChanged.getType()));
            logEventWithParams("ui: click add products", MapsKt.mapOf(pairs));
        } else if (event instanceof DeliveryEvent.TypeUpdated) {
            Pair[] pairs = new Pair[2];
            DeliveryEvent.TypeUpdated typeUpdated = (DeliveryEvent.TypeUpdated) event;
            pairs[0] = TuplesKt.to("order id", typeUpdated.getId());
            pairs[1] = TuplesKt.to("screen", screenName(typeUpdated.getType()));
            logEventWithParams("ui: click repeat order", MapsKt.mapOf(pairs));
        }
    }

    /**
     * Maps the Google Pay availability flag to the string value that trackProperty stores.
     */
    private final String availabilityName(boolean available) {
        return available ? "available" : "not available";
    }

    /**
     * The typed setters below receive one property name and value each. How a property is stored
     * is left entirely to the subclass.
     */
    public abstract void logBooleanProperty(String name, boolean value);

    public abstract void logEvent(String name);

    /**
     * The values in params are the boxed Booleans and Integers and the strings built by dispatch,
     * together with whatever the action getters return directly.
     */
    public abstract void logEventWithParams(String name, Map<String, ? extends Object> params);

    public abstract void logIntProperty(String name, int value);

    public abstract void logLongProperty(String name, long value);

    public abstract void logNameProperty(String name, String value);

    public abstract void logPermissionProperty(String name, boolean value);

    public abstract void logStringProperty(String name, String value);

    /**
     * Called only by trackProperty, for the UserId property.
     */
    public abstract void logUserId(Long userId);
}
