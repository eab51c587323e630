/*
 * Turns locations and typed addresses into a selected delivery address. Reverse geocoding and
 * current-location reads get a 3 second timeout and two retries, run on the io scheduler, and
 * deliver on the main thread. selectAddress checks the building and requires shops nearby. It then
 * picks the closest city from a cached list, stores that city, tracks analytics and sends the A/B
 * participation before emitting the address. The city list is fetched for the first subscriber and
 * replayed to findNearestCity and getDefaultCity. The side effects in these chains, such as
 * storing the city, run only when a caller subscribes.
 */
package ru.cynetro.igooods.i.a.address;

import android.annotation.SuppressLint;
import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.shop.ShopRepository;

public final class AddressInteractorImpl implements AddressInteractor {
   private final Context context;
   private final CheckoutModel deliveryInfoRepository;
   private final CityRepository cityRepository;
   private final AddressRepository locationRepository;
   private final ABTestRepository abTestRepository;
   private final ShopRepository shopRepository;
   private final DeliveryAnalytics selectAnalyticsInteractor;
   private final PropertyAnalytics propertyAnalyticsInteractor;
   // Cities are loaded once and shared by all subscribers.
   private final Single<List<City>> cities;

   /**
    * Every argument is rejected when null, so a half-wired interactor cannot be built.
    */
   public AddressInteractorImpl(Context context, CheckoutModel deliveryInfoRepository, CityRepository cityRepository, AddressRepository locationRepository, ABTestRepository abTestRepository, ShopRepository shopRepository, DeliveryAnalytics selectAnalyticsInteractor, PropertyAnalytics propertyAnalyticsInteractor) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
      Intrinsics.checkNotNullParameter(cityRepository, "cityRepository");
      Intrinsics.checkNotNullParameter(locationRepository, "locationRepository");
      Intrinsics.checkNotNullParameter(abTestRepository, "abTestRepository");
      Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
      Intrinsics.checkNotNullParameter(selectAnalyticsInteractor, "selectAnalyticsInteractor");
      Intrinsics.checkNotNullParameter(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
      this.context = context;
      this.deliveryInfoRepository = deliveryInfoRepository;
      this.cityRepository = cityRepository;
      this.locationRepository = locationRepository;
      this.abTestRepository = abTestRepository;
      this.shopRepository = shopRepository;
      this.selectAnalyticsInteractor = selectAnalyticsInteractor;
      this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
      // cache() subscribes to the repository Single only for its first subscriber and replays the
      // value, or the error, to later ones. A failed load is therefore not fetched again by this
      // instance.
      Single cachedCities = locationRepository.getCities().cache();
      this.cities = cachedCities;
   }

   /**
    * Called from selectAddress with the id of the city it has just stored.
    */
   private final void logCityId(long cityId) {
      this.propertyAnalyticsInteractor.trackTimestamp(cityId);
   }

   // Plain Euclidean distance on lat/lng, only used to compare cities with each other.
   private final double distanceBetween(Coordinate from, Coordinate to) {
      // From (0,0) to (3,4) this gives sqrt(9 + 16) = 5. Only the ordering of results matters to
      // the caller.
      return Math.sqrt(Math.pow(to.getLat() - from.getLat(), 2.0D) + Math.pow(to.getLng() - from.getLng(), 2.0D));
   }

   // Picks the city whose coordinate lies closest to the given location.
   private final Single<City> findNearestCity(final Coordinate location) {
      Single nearestCity = this.cities.map(cityList -> {
         Iterator<City> iterator = cityList.iterator();
         City nearest;
         // An empty list leaves nearest null, so the null check below throws and the Single ends
         // in an error instead of emitting a city.
         if (!iterator.hasNext()) {
            nearest = null;
         } else {
            nearest = iterator.next();
            // With exactly one city, it is returned without computing any distance.
            if (iterator.hasNext()) {
               double minDistance = distanceBetween(location, nearest.getCoordinate());

               do {
                  City candidate = iterator.next();
                  double distance = distanceBetween(location, candidate.getCoordinate());
                  // The comparison is strict, so on a tie the earlier city in list order is kept.
                  // For location (0,0) with cities at (3,4) and (1,1), the distances are 5 and
                  // about 1.41, so the second city wins.
                  if (Double.compare(minDistance, distance) > 0) {
                     nearest = candidate;
                     minDistance = distance;
                  }
               } while(iterator.hasNext());
            }
         }

         Intrinsics.checkNotNull(nearest);
         return nearest;
      });
      Intrinsics.checkNotNullExpressionValue(nearestCity, "citiesSingle\n           …      )\n            }!! }");
      return nearestCity;
   }

   private final boolean hasBuilding(Address address) {
      String building = address.getBuilding();
      boolean nullOrBlank;
      // Null, empty and whitespace-only buildings such as "  " count as missing; "12" counts as
      // present.
      if (building != null && !StringsKt.isBlank(building)) {
         nullOrBlank = false;
      } else {
         nullOrBlank = true;
      }

      // XOR with true negates the flag, so the method returns true only for a non-blank building.
      return nullOrBlank ^ true;
   }

   @Override
   public Single<AddressResult> findNearestAddress(Coordinate location) {
      Intrinsics.checkNotNullParameter(location, "location");
      // Because retry sits after timeout, each of up to three attempts gets its own 3 second
      // window, so an error may take about 9 seconds. Retry also repeats after any other error.
      // The geocoded address is wrapped in an AddressResult.
      Single result = this.locationRepository.reverseGeocode(location).timeout(3L, TimeUnit.SECONDS).retry(2L).map(address -> new AddressResult(address, hasBuilding(address) ? new NoAddressBuildingException() : new NoBuildingException())).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      Intrinsics.checkNotNullExpressionValue(result, "locationRepository.getAd…dSchedulers.mainThread())");
      return result;
   }

   @Override
   public Single<List<Shop>> getShopsNearby(Coordinate location) {
      Intrinsics.checkNotNullParameter(location, "location");
      // Passed straight through, with no timeout, retry or scheduler switch of its own.
      return this.shopRepository.searchShops(location);
   }

   @Override
   public boolean isLocationPermissionGranted() {
      boolean granted;
      // Zero is Android's PERMISSION_GRANTED value. Only fine location is checked.
      if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
         granted = true;
      } else {
         granted = false;
      }

      return granted;
   }

   @Override
   @SuppressLint({"CheckResult"})
   public Single<Address> selectAddress(final Address address) {
      Intrinsics.checkNotNullParameter(address, "address");
      Single result;
      // Without a building, the method fails at once and no shop, city or analytics call is made.
      if (hasBuilding(address)) {
         // Needs shops nearby; then stores the nearest city and reports the A/B test, ending with the address itself.
         result = this.getShopsNearby(address.getCoordinate()).flatMap(shops -> {
            Single<List<Shop>> checkedShops;
            // An empty shop list stops the chain here, before any city is stored or tracked.
            if (shops.isEmpty()) {
               checkedShops = Single.error(new NoShopsException());
            } else {
               checkedShops = Single.just(shops);
            }

            return checkedShops;
         }).flatMap(shops -> findNearestCity(address.getCoordinate())).doOnSuccess(city -> {
            // These run before the A/B call, so the city is stored and tracked even if that call
            // fails. The city comes from the address coordinate; the shop list is not used.
            cityRepository.setCity(city);
            selectAnalyticsInteractor.trackAddress(address);
            logCityId(city.getId());
         }).flatMap(city -> abTestRepository.sendDynamicPriceParticipation(city.getId()).doOnError(error -> timber.log.Timber.d(error)).onErrorComplete().andThen(Single.just(1L))).map(new SelectAddressFunction(address));
         Intrinsics.checkNotNullExpressionValue(result, "{\n            getShopsIn…              }\n        }");
      } else {
         result = Single.error(new NoBuildingException());
         Intrinsics.checkNotNullExpressionValue(result, "{\n            Single.err…essException())\n        }");
      }

      return result;
   }

   @Override
   public Address getSelectedAddress() {
      return this.deliveryInfoRepository.getSelectedDay();
   }

   // The default city is the one with id 1.
   @Override
   public Single<City> getDefaultCity() {
      // The list is flattened and the first city with id 1 in list order is emitted. If none has
      // that id, elementAtOrError fails with NoSuchElementException.
      Single defaultCity = this.cities.toObservable().flatMap(cityList -> Observable.fromIterable(cityList)).filter(city -> city.getId() == 1L).elementAtOrError(0L);
      Intrinsics.checkNotNullExpressionValue(defaultCity, "citiesSingle\n           …     .elementAtOrError(0)");
      return defaultCity;
   }

   @Override
   public Single<Address> getAddressByTitle(String addressTitle) {
      Intrinsics.checkNotNullParameter(addressTitle, "addressTitle");
      // The geocoded address goes through selectAddress, so this fails in the same ways, including
      // NoBuildingException and NoShopsException.
      Single result = this.locationRepository.geocode(addressTitle).flatMap(address -> selectAddress(address));
      Intrinsics.checkNotNullExpressionValue(result, "locationRepository.getAd…Map { selectAddress(it) }");
      return result;
   }

   @Override
   public Single<Coordinate> getCurrentLocation() {
      // Same timeout, retry and threading pattern as findNearestAddress: up to three attempts of 3
      // seconds each.
      Single<Coordinate> currentLocation = this.locationRepository.observeCurrentLocation().timeout(3L, TimeUnit.SECONDS).retry(2L).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      Intrinsics.checkNotNullExpressionValue(currentLocation, "locationRepository.locat…dSchedulers.mainThread())");
      return currentLocation;
   }

   @Override
   public Single<List<Address>> searchAddresses(String address) {
      Intrinsics.checkNotNullParameter(address, "address");
      return this.locationRepository.searchAddresses(address);
   }

   /**
    * The Long is ignored. The parameter checks make a null address or value fail.
    */
   private static final Address returnAddress(Address address, Long it) {
      Intrinsics.checkNotNullParameter(address, "$address");
      Intrinsics.checkNotNullParameter(it, "it");
      return address;
   }

   // Replaces the A/B test result with the selected address.
   public static Address mapToAddress(Address address, Long value) {
      // This call only performs the null checks; its return value is dropped.
      returnAddress(address, value);
      return address;
   }
}
