/*
 * Turns delivery-screen actions into events passed to trackEvent from BaseAnalyticsTracker. The
 * address and cart-view events carry only what the caller gives. The delivery-type and
 * address-choice events pull the order id, shop id and title, or city id from the three
 * repositories at the moment of the call. They therefore reflect repository state at that time,
 * not at construction.
 */
package ru.cynetro.igooods.i.a.c.delivery;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.AddressAction;
import ru.cynetro.igooods.action.AddressInputMode;
import ru.cynetro.igooods.action.Back;
import ru.cynetro.igooods.action.SelectedAddress;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.model.delivery.ShopAction;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.shop.ShopRepository;

public final class DeliveryAnalyticsImpl extends BaseAnalyticsTracker implements DeliveryAnalytics {
    private final CartRepository cartRepository;
    private final ShopRepository shopRepository;
    private final CityRepository cityRepository;

    public DeliveryAnalyticsImpl(AnalyticsDispatcher analyticsRepository, CartRepository cartRepository, ShopRepository shopRepository, CityRepository cityRepository) {
        super(analyticsRepository);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
        Intrinsics.checkNotNullParameter(cityRepository, "cityRepository");
        this.cartRepository = cartRepository;
        this.shopRepository = shopRepository;
        this.cityRepository = cityRepository;
    }

    /**
     * Yields 0 when the city repository has no city, so a ChooseAddress event still gets a numeric
     * city id.
     */
    private final long getCityId() {
        City city = this.cityRepository.getCity();
        return city == null ? 0 : city.getId();
    }

    /**
     * Reads the order straight from the cart repository. Unlike getOrderIdOrNull, it lets any
     * IllegalStateException through to its caller.
     */
    private final long getOrderId() {
        return this.cartRepository.getOrder().getId();
    }

    // Returns null when there is no current order
    private final Long getOrderIdOrNull() {
        try {
            return Long.valueOf(getOrderId());
        } catch (IllegalStateException unused) {
            return null;
        }
    }

    private final String getShopTitle() {
        return this.shopRepository.getShopTitle();
    }

    private final long getShopId() {
        return this.shopRepository.getShopId();
    }

    @Override
    public void trackAddress(Address address) {
        Intrinsics.checkNotNullParameter(address, "address");
        trackEvent(new SelectedAddress(address));
    }

    @Override
    public void trackCartView() {
        // Sends a Back action with no data, and no repository is read.
        trackEvent(new Back());
    }

    @Override
    public void trackDeliveryType(ShopAction type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Arguments are evaluated before the event is built. If getOrderId throws, the exception
        // reaches the caller and no event is sent.
        trackEvent(new AddressAction.OrderPayment(getOrderId(), getShopId(), getShopTitle(), type));
    }

    @Override
    public void trackSelectAddress(AddressInputMode from, ProfileKind selectAddressFrom) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(selectAddressFrom, "selectAddressFrom");
        // Uses the null-tolerant order id, so this event is still sent, with a null order id, when
        // getOrderId raises IllegalStateException. The city id falls back to 0.
        trackEvent(new AddressAction.ChooseAddress(getOrderIdOrNull(), from, getCityId(), selectAddressFrom));
    }
}
