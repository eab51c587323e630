/*
 * Carries the state of one shop-picking session and the steps around it. The constructor seeds the
 * selection and the shop list from the repository's current shop. observeShops searches shops near
 * an address coordinate, orders them by delivery date with the selected shop on top, and stores
 * the result. hasProductsInCart records the shop id that confirmShopSelection later looks up in
 * the stored list, so it must be called first. Confirming loads the cart products for that shop
 * and, on success, commits the new shop to the filter, checkout and shop repositories and reports
 * analytics.
 */
package ru.cynetro.igooods.selectshop.interactor;

import io.reactivex.Single;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.i.a.c.order.OrderCommands;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.model.delivery.DeliveryZone;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.model.delivery.ShopAction;
import ru.cynetro.igooods.selectshop.errors.SelectShopErrorHandler;

public final class SelectShopUseCaseImpl implements SelectShopUseCase {
    private final ABTestRepository abTestRepository;
    /**
     * May be null; observeShops and confirmShopSelection then fall back to the checkout model's
     * selected day.
     */
    private final Address address;
    private final OrderCommands checkoutAnalyticsInteractor;
    /**
     * Set only through hasProductsInCart or setSelectedShopId; confirmShopSelection needs it to
     * match a stored shop.
     */
    private Long selectedShopId;
    private final CartRepository cartRepository;
    private final CheckoutModel deliveryInfoRepository;
    private final DeliveryAnalytics selectAnalyticsInteractor;
    /**
     * The shop committed so far, or null. It drives the selected-first ordering and decides
     * whether a confirmation counts as a toggle or a new shop.
     */
    private Shop selectedShop;
    private final SelectShopErrorHandler selectShopLogger;
    private final PropertyAnalytics propertyAnalyticsInteractor;
    private final FilterRepository filterRepository;
    private final ShopRepository shopRepository;
    /**
     * Holds the last loaded list; until a load succeeds, it holds only the current shop or
     * nothing.
     */
    private List<Shop> shops;

    public SelectShopUseCaseImpl(Address address, ShopRepository shopRepository, CheckoutModel deliveryInfoRepository, CartRepository cartRepository, ABTestRepository abTestRepository, SelectShopErrorHandler selectShopLogger, DeliveryAnalytics selectAnalyticsInteractor, PropertyAnalytics propertyAnalyticsInteractor, FilterRepository filterRepository, OrderCommands checkoutAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        Intrinsics.checkNotNullParameter(abTestRepository, "abTestRepository");
        Intrinsics.checkNotNullParameter(selectShopLogger, "selectShopLogger");
        Intrinsics.checkNotNullParameter(selectAnalyticsInteractor, "selectAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(filterRepository, "filterRepository");
        Intrinsics.checkNotNullParameter(checkoutAnalyticsInteractor, "checkoutAnalyticsInteractor");

        this.address = address;
        this.shopRepository = shopRepository;
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.cartRepository = cartRepository;
        this.abTestRepository = abTestRepository;
        this.selectShopLogger = selectShopLogger;
        this.selectAnalyticsInteractor = selectAnalyticsInteractor;
        this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
        this.filterRepository = filterRepository;
        this.checkoutAnalyticsInteractor = checkoutAnalyticsInteractor;
        // Seeding must follow the field assignments, because getCurrentShop reads shopRepository.
        setSelectedShop(getCurrentShop());
        Shop selectedShop = getSelectedShop();
        // Until observeShops succeeds, getShops returns this one-element or empty list, so
        // confirmShopSelection can only confirm the current shop.
        setShops(selectedShop == null ? CollectionsKt.<Shop>emptyList() : CollectionsKt.listOf(selectedShop));
    }

    private final Shop getCurrentShop() {
        // An IllegalStateException from the repository is treated as having no current shop, and
        // the session starts with no selection.
        try {
            return this.shopRepository.getShopAddress();
        } catch (IllegalStateException unused) {
            return null;
        }
    }

    // Shops with the earliest delivery time slot come first.
    private static final List sortByDeliveryDate(List list) {
        Intrinsics.checkNotNullParameter(list, "shops");
        return CollectionsKt.sortedWith(list, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                Date firstDate = null;
                DeliveryZone firstZone = ((Shop) first).getDeliveryZone();
                if (firstZone != null) {
                    TimeSlot firstTimeSlot = firstZone.getTimeSlot();
                    if (firstTimeSlot != null) {
                        firstDate = firstTimeSlot.getDate();
                    }
                }
                Date secondDate = null;
                DeliveryZone secondZone = ((Shop) second).getDeliveryZone();
                if (secondZone != null) {
                    TimeSlot secondTimeSlot = secondZone.getTimeSlot();
                    if (secondTimeSlot != null) {
                        secondDate = secondTimeSlot.getDate();
                    }
                }
                // compareValues orders a null date before any date. Shops without a zone, time
                // slot or date therefore come ahead of dated shops, and dated shops go earliest
                // first.
                return ComparisonsKt.compareValues(firstDate, secondDate);
            }
        });
    }

    // The currently selected shop is moved to the top of the list.
    private static final List sortSelectedFirst(SelectShopUseCaseImpl selectShopUseCaseImpl, List list) {
        Intrinsics.checkNotNullParameter(selectShopUseCaseImpl, "this$0");
        Intrinsics.checkNotNullParameter(list, "shops");
        // sortedWith is stable and false sorts before true. The selected shop therefore moves to
        // the front while the rest keep their delivery-date order: ids 3, 5, 7 with 5 selected
        // become 5, 3, 7. With no selected shop, the order is unchanged.
        return CollectionsKt.sortedWith(list, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                long firstId = ((Shop) first).getId();
                // The selected shop is read at comparison time, that is when the Single emits, not
                // when observeShops was called.
                Shop firstSelected = selectShopUseCaseImpl.getSelectedShop();
                Boolean firstNotSelected = Boolean.valueOf(!(firstSelected != null && firstId == firstSelected.getId()));
                long secondId = ((Shop) second).getId();
                Shop secondSelected = selectShopUseCaseImpl.getSelectedShop();
                return ComparisonsKt.compareValues(firstNotSelected, Boolean.valueOf(!(secondSelected != null && secondId == secondSelected.getId())));
            }
        });
    }

    private static final void onShopsLoaded(SelectShopUseCaseImpl selectShopUseCaseImpl, List list) {
        Intrinsics.checkNotNullParameter(selectShopUseCaseImpl, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        selectShopUseCaseImpl.setShops(list);
        // Passes the number of loaded shops to changeProductCount.
        selectShopUseCaseImpl.checkoutAnalyticsInteractor.changeProductCount(list.size());
    }

    private static final void onShopsLoadError(SelectShopUseCaseImpl selectShopUseCaseImpl, Throwable th) {
        Intrinsics.checkNotNullParameter(selectShopUseCaseImpl, "this$0");
        SelectShopErrorHandler selectShopErrorHandler = selectShopUseCaseImpl.selectShopLogger;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        // doOnError only observes, so the error still reaches the subscriber after the handler
        // sees it.
        selectShopErrorHandler.onShopsLoadError(th);
    }

    private static final void onSelectShopError(SelectShopUseCaseImpl selectShopUseCaseImpl, Throwable th) {
        Intrinsics.checkNotNullParameter(selectShopUseCaseImpl, "this$0");
        SelectShopErrorHandler selectShopErrorHandler = selectShopUseCaseImpl.selectShopLogger;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        selectShopErrorHandler.onShopSelectError(th);
    }

    private static final void onShopSelected(SelectShopUseCaseImpl selectShopUseCaseImpl, Shop shop, Address newAddress, List list) {
        Intrinsics.checkNotNullParameter(selectShopUseCaseImpl, "this$0");
        Intrinsics.checkNotNullParameter(shop, "$newShop");
        Intrinsics.checkNotNullParameter(newAddress, "$address");
        // Captured before setSelectedShop overwrites it. A previous selection makes this a
        // TOGGLE_SHOP; no previous selection makes it a NEW_SHOP.
        boolean z = selectShopUseCaseImpl.getSelectedShop() != null;
        // This commit runs only after the cart search emits successfully; a failed search leaves
        // the previous selection in place.
        selectShopUseCaseImpl.filterRepository.clear();
        selectShopUseCaseImpl.setSelectedShop(shop);
        selectShopUseCaseImpl.deliveryInfoRepository.setSelectedDay(newAddress);
        selectShopUseCaseImpl.shopRepository.setSelectedShop(shop);
        selectShopUseCaseImpl.trackShop(shop);
        selectShopUseCaseImpl.trackShopChange(z);
    }

    private final void trackShopChange(boolean z) {
        this.selectAnalyticsInteractor.trackDeliveryType(z ? ShopAction.TOGGLE_SHOP : ShopAction.NEW_SHOP);
    }

    private final void trackShop(Shop shop) {
        this.propertyAnalyticsInteractor.trackShop(shop);
    }

    @Override // ru.cynetro.igooods.selectshop.interactor.SelectShopUseCase
    public List<Shop> getShops() {
        return this.shops;
    }

    @Override // ru.cynetro.igooods.selectshop.interactor.SelectShopUseCase
    public boolean hasProductsInCart(Shop shop) {
        Intrinsics.checkNotNullParameter(shop, "shop");
        // Records this shop's id as the pending selection for confirmShopSelection, even when the
        // method returns false.
        setSelectedShopId(Long.valueOf(shop.getId()));
        try {
            // Returns true as soon as one product has an amount above 0. A null or empty product
            // list, a cart whose products all have amount 0, or an IllegalStateException from
            // getOrder all yield false.
            List products = this.cartRepository.getOrder().getProducts();
            if (products == null) {
                return false;
            }
            if ((products instanceof Collection) && products.isEmpty()) {
                return false;
            }
            Iterator it = products.iterator();
            while (it.hasNext()) {
                if (((Product) it.next()).getAmount() > 0) {
                    return true;
                }
            }
            return false;
        } catch (IllegalStateException unused) {
        }
        return false;
    }

    @Override // ru.cynetro.igooods.selectshop.interactor.SelectShopUseCase
    public Single<List<Shop>> observeShops() {
        Coordinate coordinate;
        Address currentAddress = this.address;
        // The coordinate comes from the injected address when it has one. Otherwise it comes from
        // the checkout model's selected day, which must then be non-null, or the call throws
        // before any Single is built.
        if (currentAddress == null) {
            coordinate = null;
        } else {
            coordinate = currentAddress.getCoordinate();
        }
        if (coordinate == null) {
            Address selectedDay = this.deliveryInfoRepository.getSelectedDay();
            Intrinsics.checkNotNull(selectedDay);
            coordinate = selectedDay.getCoordinate();
        }
        // The chain runs per subscription: sorting, storing the list and both callbacks happen
        // only when the returned Single is subscribed and emits.
        Single result = this.shopRepository.searchShops(coordinate)
                .map(list -> sortByDeliveryDate(list))
                .map(list -> sortSelectedFirst(this, list))
                .doOnSuccess(list -> onShopsLoaded(this, list))
                .doOnError(th -> onShopsLoadError(this, th));
        Intrinsics.checkNotNullExpressionValue(result, "shopRepository.getShops(…r.logLoadShopsError(it) }");
        return result;
    }

    @Override // ru.cynetro.igooods.selectshop.interactor.SelectShopUseCase
    public Single<List<Product>> confirmShopSelection() {
        Object obj;
        // Linear search for the shop whose id equals the pending id. With no pending id or no
        // match, it throws NoSuchElementException synchronously, before any Single exists.
        Iterator<Shop> it = getShops().iterator();
        while (true) {
            if (!it.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            obj = it.next();
            long id = ((Shop) obj).getId();
            Long selectedId = getSelectedShopId();
            if (selectedId != null && id == selectedId.longValue()) {
                break;
            }
        }
        final Shop shop = (Shop) obj;
        // Prefers the injected address; otherwise it uses the checkout model's selected day, which
        // must then be non-null.
        Address currentAddress = this.address;
        if (currentAddress == null) {
            currentAddress = this.deliveryInfoRepository.getSelectedDay();
            Intrinsics.checkNotNull(currentAddress);
        }
        final Address shopAddress = currentAddress;
        // Nothing is committed until the product search succeeds. Errors go to the handler and
        // then on to the subscriber.
        Single<List<Product>> result = this.cartRepository.searchProducts(shop, shopAddress)
                .doOnSuccess(list -> onShopSelected(this, shop, shopAddress, list))
                .doOnError(th -> onSelectShopError(this, th));
        Intrinsics.checkNotNullExpressionValue(result, "cartRepository\n         ….logSelectShopError(it) }");
        return result;
    }

    public Shop getSelectedShop() {
        return this.selectedShop;
    }

    public Long getSelectedShopId() {
        return this.selectedShopId;
    }

    public void setSelectedShop(Shop shop) {
        this.selectedShop = shop;
    }

    public void setSelectedShopId(Long l) {
        this.selectedShopId = l;
    }

    /**
     * Rejects null; an empty list is allowed and is the starting state when there is no current
     * shop.
     */
    public void setShops(List<Shop> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.shops = list;
    }
}
