/*
 * Implements the address repository from three sources: the fused location client for the current
 * position, the geocoder API for coordinate and text lookups, and the server API for stored
 * addresses and cities. Server calls run on the io scheduler, deliver on the main thread, unwrap
 * the response payload and map DTOs to domain objects. Each location subscription registers a
 * one-shot callback that feeds the result into the Single's emitter and then unregisters itself.
 * Disposing the Single before a fix arrives also unregisters it. The fused client is built lazily
 * from the application context on the first location request.
 */
package ru.cynetro.igooods.data.repository.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import ru.cynetro.igooods.crash.ErrorReporter;
import ru.cynetro.igooods.ui.address.AddressApi;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.AddressWrapper;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.data.dto.address2.AddressDTO;
import ru.cynetro.igooods.data.dto.address2.AddressesDTO;
import ru.cynetro.igooods.data.dto.address2.ChangedAddressDTO;
import ru.cynetro.igooods.data.dto.city2.CitiesDTO;
import ru.cynetro.igooods.mapper.address.AddressMappingKt;
import ru.cynetro.igooods.mapper.city.CityMappingKt;
import ru.cynetro.igooods.api.EmptyHolder;
import ru.cynetro.igooods.network.ServerApi;

public final class LocationAddressRepository implements AddressRepository {
  private final Context appContext;
  private final ErrorReporter logger;
  private final ServerApi serverApi;
  private final AddressApi geocoderRepository;
  /**
   * Holds the FusedLocationProviderClient, created by FusedClientFactory on the first getValue();
   * Kotlin's lazy without a mode argument is synchronized, so concurrent first requests still
   * build one client.
   */
  private final kotlin.Lazy fusedLocationClient;
  private final LocationRequest locationRequest;

  public LocationAddressRepository(Context appContext, ErrorReporter logger, ServerApi serverApi, AddressApi geocoderRepository) {
    Intrinsics.checkNotNullParameter(appContext, "appContext");
    Intrinsics.checkNotNullParameter(logger, "logger");
    Intrinsics.checkNotNullParameter(serverApi, "serverApi");
    Intrinsics.checkNotNullParameter(geocoderRepository, "geocoderRepository");
    this.appContext = appContext;
    this.logger = logger;
    this.serverApi = serverApi;
    this.geocoderRepository = geocoderRepository;
    this.fusedLocationClient = kotlin.LazyKt.lazy(new FusedClientFactory());
    // setNumUpdates(1) limits each registration to a single fix; this one request object is reused
    // by every subscription.
    this.locationRequest = ((LocationRequest)((LocationRequest)LocationRequest.create().setPriority(100)).setNumUpdates(1));
  }

  private final FusedLocationProviderClient getFusedLocationClient() {
    return (FusedLocationProviderClient)fusedLocationClient.getValue();
  }

  /**
   * Runs once per subscriber; the cancellable is set before updates are requested so a dispose at
   * any point after registration removes this callback, and results are delivered on the main
   * looper.
   */
  private final void requestLocation(SingleEmitter<Coordinate> producer) {
    LocationResultCallBack callback = new LocationResultCallBack(producer);
    producer.setCancellable(() -> getFusedLocationClient().removeLocationUpdates(callback));
    getFusedLocationClient().requestLocationUpdates(locationRequest, callback, Looper.getMainLooper());
  }

  /**
   * No permission check is made here, so the caller must already hold location permission before
   * subscribing.
   */
  @SuppressLint("MissingPermission")
  @Override
  public Single<Coordinate> observeCurrentLocation() {
    // Single.create is cold: nothing is requested until subscription, and two subscribers trigger
    // two separate location requests.
    Single<Coordinate> single = Single.create(this::requestLocation);
    Intrinsics.checkNotNullExpressionValue(single, "create<Coordinate> { pro\u2026          )\n            }");
    return single;
  }

  @Override
  public Single<AddressWrapper> addAddress(AddressDTO address) {
    Intrinsics.checkNotNullParameter(address, "address");
    Single<AddressWrapper> single = serverApi
    .addAddress(address)
    .map(it -> {
      Intrinsics.checkNotNullParameter(it, "it");
      AddressDTO place = ((ChangedAddressDTO)it.getData()).getPlace();
      return new AddressWrapper(place == null ? null : AddressMappingKt.toDAO(place));
    })
    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    Intrinsics.checkNotNullExpressionValue(single, "serverApi\n            .a\u2026dSchedulers.mainThread())");
    return single;
  }

  @Override
  public Single<Address> reverseGeocode(Coordinate location) {
    Intrinsics.checkNotNullParameter(location, "location");
    // Geocoder results are returned as they come, without the subscribeOn and observeOn steps used
    // for server calls.
    return geocoderRepository.getAddressByLocation2(location);
  }

  @Override
  public Single<Address> geocode(String addressTitle) {
    Intrinsics.checkNotNullParameter(addressTitle, "addressTitle");
    return geocoderRepository.getAddressSuggests(addressTitle);
  }

  @Override
  public Single<List<Address>> getAddresses() {
    Single<List<Address>> single = serverApi
    .getAddresses()
    .map(it -> {
      Intrinsics.checkNotNullParameter(it, "it");
      return AddressMappingKt.toDAO((AddressesDTO)it.getData());
    })
    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    Intrinsics.checkNotNullExpressionValue(single, "serverApi\n            .g\u2026dSchedulers.mainThread())");
    return single;
  }

  @Override
  public Single<List<City>> getCities() {
    Single<List<City>> single = serverApi
    .getCities()
    .map(it -> {
      Intrinsics.checkNotNullParameter(it, "it");
      return CityMappingKt.toDAO((CitiesDTO)it.getData());
    })
    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    Intrinsics.checkNotNullExpressionValue(single, "serverApi\n            .g\u2026dSchedulers.mainThread())");
    return single;
  }

  /**
   * Returns the geocoder's list of suggestions for the title, whereas geocode yields a single
   * Address.
   */
  @Override
  public Single<List<Address>> searchAddresses(String addressTitle) {
    Intrinsics.checkNotNullParameter(addressTitle, "addressTitle");
    return geocoderRepository.getAddressSuggestList(addressTitle);
  }

  @Override
  public Single<AddressWrapper> changeAddress(long addressId, Map<String, String> changedFields) {
    Intrinsics.checkNotNullParameter(changedFields, "changedFields");
    Single<AddressWrapper> single = serverApi
    .changeAddress(addressId, changedFields)
    .map(it -> {
      Intrinsics.checkNotNullParameter(it, "it");
      AddressDTO place = ((ChangedAddressDTO)it.getData()).getPlace();
      return new AddressWrapper(place == null ? null : AddressMappingKt.toDAO(place));
    })
    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    Intrinsics.checkNotNullExpressionValue(single, "serverApi\n            .c\u2026dSchedulers.mainThread())");
    return single;
  }

  @Override
  public io.reactivex.Completable deleteAddress(long addressId) {
    io.reactivex.Completable completable = serverApi
    .deleteAddress(addressId)
    .map(it -> {
      Intrinsics.checkNotNullParameter(it, "it");
      return (EmptyHolder)it.getData();
    })
    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    .ignoreElement();
    Intrinsics.checkNotNullExpressionValue(completable, "serverApi\n            .d\u2026         .ignoreElement()");
    return completable;
  }

  /**
   * Function0 handed to kotlin lazy; it reads appContext from the enclosing repository, so it must
   * be created after that field is assigned.
   */
  private final class FusedClientFactory extends kotlin.jvm.internal.Lambda<FusedLocationProviderClient> implements kotlin.jvm.functions.Function0<FusedLocationProviderClient> {
    
    FusedClientFactory() {
      super(0);
    }
    
    @Override
    public final FusedLocationProviderClient invoke() {
      return LocationServices.getFusedLocationProviderClient(appContext);
    }
  }

  /**
   * Bridges one location callback to one SingleEmitter; a new instance is made per subscription,
   * so removing it affects only that request.
   */
  private final class LocationResultCallBack extends LocationCallback {
    private final SingleEmitter<Coordinate> emitter;

    public LocationResultCallBack(SingleEmitter<Coordinate> emitter) {
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      this.emitter = emitter;
    }

    public final SingleEmitter<Coordinate> getEmitter() {
      return this.emitter;
    }

    @Override
    public void onLocationResult(LocationResult result) {
      // Used as a flag that stays null only when result is null, which selects the error branch
      // below.
      Unit unit = null;
      if (result != null) {
        if (!getEmitter().isDisposed()) {
          getEmitter().onSuccess(new Coordinate(result.getLastLocation().getLatitude(), result.getLastLocation().getLongitude()));
        }
        unit = Unit.INSTANCE;
      }
      if (unit == null) {
        logger.report("can't receive current location", null);
        if (!getEmitter().isDisposed()) {
          getEmitter().onError(new Exception("can't receive current location"));
        }
      }
      // a single update is requested, so the callback is removed after it
      getFusedLocationClient().removeLocationUpdates(this);
    }
  }
}
