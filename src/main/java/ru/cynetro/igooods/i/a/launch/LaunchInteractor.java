/*
 * Runs the launch step: it loads the full profile, spreads its parts into the shop, cart,
 * delivery, city, user and id repositories, loads A/B tests for the resulting city, and after
 * completion sends profile analytics. The work is built by launch as a Completable, so nothing
 * happens until it is subscribed. The address and shop of the last loaded profile are kept in
 * mutable fields for later reads through the getters. Building the interactor clears the filter
 * repository, which is not kept afterwards.
 */
package ru.cynetro.igooods.i.a.launch;

import android.annotation.SuppressLint;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.profile.model.ABTest;
import ru.cynetro.igooods.profile.model.FullProfile;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.data.repository.profile.FullProfileSource;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.data.user.ProfileStore;

public final class LaunchInteractor {
    /**
     * Null until launch has loaded a profile, and also null when the loaded profile had no
     * address.
     */
    private Address address;
    private final FullProfileSource launchRepository;
    private final CartRepository cartRepository;
    private final CheckoutModel deliveryInfoRepository;
    private final IdStore deepLinksRepository;
    private final ABTestRepository abTestRepository;
    private final PropertyAnalytics propertyAnalyticsInteractor;
    /**
     * Set from the profile even when null, unlike the shop repository, which is only updated for a
     * non-null shop.
     */
    private Shop shop;
    private final CityRepository cityRepository;
    private final ProfileStore userRepository;
    private final ShopRepository shopRepository;
    private final RemoteConfig remoteConfig;

    public LaunchInteractor(FullProfileSource fullProfileSource, CartRepository cartRepository, CheckoutModel checkoutModel, CityRepository cityRepository, ProfileStore profileStore, ShopRepository shopRepository, IdStore idStore, ABTestRepository aBTestRepository, PropertyAnalytics propertyAnalytics, RemoteConfig remoteConfig, FilterRepository filterRepository) {
        Intrinsics.checkNotNullParameter(fullProfileSource, "launchRepository");
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        Intrinsics.checkNotNullParameter(checkoutModel, "deliveryInfoRepository");
        Intrinsics.checkNotNullParameter(cityRepository, "cityRepository");
        Intrinsics.checkNotNullParameter(profileStore, "userRepository");
        Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
        Intrinsics.checkNotNullParameter(idStore, "deepLinksRepository");
        Intrinsics.checkNotNullParameter(aBTestRepository, "abTestRepository");
        Intrinsics.checkNotNullParameter(propertyAnalytics, "propertyAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        Intrinsics.checkNotNullParameter(filterRepository, "filterRepository");
        this.launchRepository = fullProfileSource;
        this.cartRepository = cartRepository;
        this.deliveryInfoRepository = checkoutModel;
        this.cityRepository = cityRepository;
        this.userRepository = profileStore;
        this.shopRepository = shopRepository;
        this.deepLinksRepository = idStore;
        this.abTestRepository = aBTestRepository;
        this.propertyAnalyticsInteractor = propertyAnalytics;
        this.remoteConfig = remoteConfig;
        // Clearing happens once per construction; the repository is not stored and no later method
        // touches it.
        filterRepository.clear();
    }

    private final boolean hasLocationPermission() {
        // Compares against 0, Android's PERMISSION_GRANTED value, and checks fine location only,
        // so coarse location alone yields false.
        return App.Companion.getInstance().checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    // Stores the loaded profile in the repositories, then loads the A/B tests for its city
    private static final CompletableSource onFullProfileLoaded(LaunchInteractor launchInteractor, Ref.ObjectRef objectRef, FullProfile fullProfile) {
        Intrinsics.checkNotNullParameter(launchInteractor, "this$0");
        Intrinsics.checkNotNullParameter(objectRef, "$profile");
        Intrinsics.checkNotNullParameter(fullProfile, "fullProfile");
        // The fields take the profile's values even when they are null, so a profile without an
        // address or shop clears them.
        launchInteractor.setAddress(fullProfile.getAddress());
        launchInteractor.setShop(fullProfile.getShop());
        Shop shop = fullProfile.getShop();
        // Each repository below is updated only when the profile supplies that part; a missing
        // part leaves the repository's earlier value in place.
        if (shop != null) {
            launchInteractor.shopRepository.setSelectedShop(shop);
        }
        MiddleOrder order = fullProfile.getOrder();
        if (order != null) {
            launchInteractor.cartRepository.setOrder(order);
        }
        Address address = fullProfile.getAddress();
        if (address != null) {
            launchInteractor.deliveryInfoRepository.setSelectedDay(address);
        }
        City city = fullProfile.getCity();
        if (city != null) {
            launchInteractor.cityRepository.setCity(city);
        }
        User user = fullProfile.getUser();
        if (user != null) {
            launchInteractor.userRepository.setProfile(user);
        }
        Number lastUnevaluatedOrderId = fullProfile.getLastUnevaluatedOrderId();
        if (lastUnevaluatedOrderId != null) {
            long longValue = lastUnevaluatedOrderId.longValue();
            launchInteractor.deepLinksRepository.setSecondId(longValue);
        }
        // Saved for onLaunchCompleted, which runs later in the same chain.
        objectRef.element = fullProfile;
        ABTestRepository aBTestRepository = launchInteractor.abTestRepository;
        // The city is read back from the repository rather than the profile, so a profile without
        // a city loads tests for a city stored earlier, or with a null id when none was ever set.
        City orDefault = launchInteractor.cityRepository.getCity();
        return aBTestRepository.loadABTests(orDefault == null ? null : Long.valueOf(orDefault.getId()));
    }

    private static void onLaunchCompleted(LaunchInteractor launchInteractor, Ref.ObjectRef objectRef) {
        Intrinsics.checkNotNullParameter(launchInteractor, "this$0");
        Intrinsics.checkNotNullParameter(objectRef, "$profile");
        FullProfile fullProfile = (FullProfile) objectRef.element;
        // A completion with no stored profile throws the uninitialized-property exception for
        // profile instead of sending analytics.
        if (fullProfile != null) {
            launchInteractor.trackProfileAnalytics(fullProfile, launchInteractor.abTestRepository.getTests());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("profile");
            throw null;
        }
    }

    /**
     * Sends one details event with the user, the city id (null without a city), the shop and the
     * tests, then an order id event only when an order exists, a total-orders event only when both
     * the user and its count exist, and in every case the location-permission flag.
     */
    private final void trackProfileAnalytics(FullProfile fullProfile, List<ABTest> list) {
        PropertyAnalytics propertyAnalytics = this.propertyAnalyticsInteractor;
        User user = fullProfile.getUser();
        City city = fullProfile.getCity();
        propertyAnalytics.trackPropertyDetails(user, city == null ? null : Long.valueOf(city.getId()), fullProfile.getShop(), list);
        MiddleOrder order = fullProfile.getOrder();
        if (order != null) {
            long id = order.getId();
            this.propertyAnalyticsInteractor.trackPropertyOwner(id);
        }
        User user2 = fullProfile.getUser();
        if (user2 != null) {
            Number totalOrders = user2.getTotalOrders();
            if (totalOrders != null) {
                int intValue = totalOrders.intValue();
                this.propertyAnalyticsInteractor.trackRoomCount(intValue);
            }
        }
        this.propertyAnalyticsInteractor.trackFlagTwo(hasLocationPermission());
    }

    public final Address getAddress() {
        return this.address;
    }

    public final Shop getShop() {
        return this.shop;
    }

    @SuppressLint({"CheckResult"})
    public final Completable launch() {
        // Holds the loaded profile so the completion callback can read it
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        // flatMapCompletable completes only after loadABTests completes, so doOnComplete runs
        // after the profile is stored and the tests are loaded; an error at any step skips
        // doOnComplete.
        Completable completable = this.launchRepository.getFullProfile().flatMapCompletable(fullProfile -> onFullProfileLoaded(this, objectRef, fullProfile)).doOnComplete(() -> onLaunchCompleted(this, objectRef));
        Intrinsics.checkNotNullExpressionValue(completable, "launchRepository.getFull\u2026tory.tests)\n            }");
        return completable;
    }

    public final void setAddress(Address address) {
        this.address = address;
    }

    public final void setShop(Shop shop) {
        this.shop = shop;
    }
}
