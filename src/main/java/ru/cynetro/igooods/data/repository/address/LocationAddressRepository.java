package ru.cynetro.igooods.data.repository.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.b_2;
import com.google.android.gms.location.c_2;
import com.google.android.gms.location.e_2;

import f.c.p;
import f.c.q;

import h.r;
import app.reflect.collections.k_2;

import java.util.List;
import java.util.Map;

import ru.cynetro.igooods.crash.ErrorReporter;
import ru.cynetro.igooods.ui.address.AddressApi;
import ru.cynetro.igooods.network.dao.address.Address;
import ru.cynetro.igooods.address.AddressWrapper;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.network.dto.address.AddressDto;
import ru.cynetro.igooods.address2.AddressesResponse;
import ru.cynetro.igooods.address2.ChangedAddress;
import ru.cynetro.igooods.city2.CitiesResponse;
import ru.cynetro.igooods.mapper.address.AddressMappingKt;
import ru.cynetro.igooods.mapper.city.CityMappingKt;
import ru.cynetro.igooods.api.EmptyHolder;
import ru.cynetro.igooods.network.ServerApi;

/**
 * Combines server address calls, geocoder lookups through geocoderRepository, and one-off device
 * location requests.
 */
public final class LocationAddressRepository implements AddressRepository {
  private final Context appContext;
  private final ErrorReporter logger;
  private final ServerApi serverApi;
  private final AddressApi geocoderRepository;
  private final h.g_2 fusedLocationClient;
  private final LocationRequest locationRequest;

  public LocationAddressRepository(Context appContext, ErrorReporter logger, ServerApi serverApi, AddressApi geocoderRepository) {
    k_2.g(appContext, "appContext");
    k_2.g(logger, "logger");
    k_2.g(serverApi, "serverApi");
    k_2.g(geocoderRepository, "geocoderRepository");
    this.appContext = appContext;
    this.logger = logger;
    this.serverApi = serverApi;
    this.geocoderRepository = geocoderRepository;
    // The client is made by FusedClientFactory from appContext and is always read through
    // getFusedLocationClient.
    this.fusedLocationClient = h.h_2.a(new FusedClientFactory());
    // Built once, then reused by every location request made by this repository.
    this.locationRequest = ((LocationRequest)((LocationRequest)LocationRequest.g().I(100)).D(1));
  }

  private final b_2 getFusedLocationClient() {
    return (b_2)fusedLocationClient.getValue();
  }

  private final void requestLocation(q<Coordinate> producer) {
    // Updates arrive on the main looper, so the callback runs on the main thread whatever thread
    // subscribed. Each call registers a new callback bound to this producer.
    getFusedLocationClient().u(locationRequest, new LocationResultCallBack(producer), Looper.getMainLooper());
  }

  /**
   * Location permission is not checked here; callers must already hold it.
   */
  @SuppressLint("MissingPermission")
  @Override
  public p<Coordinate> observeCurrentLocation() {
    p<Coordinate> single = p.h(this::requestLocation);
    k_2.f(single, "create<Coordinate> { pro\u2026          )\n            }");
    return single;
  }

  @Override
  public p<AddressWrapper> addAddress(AddressDto address) {
    k_2.g(address, "address");
    p<AddressWrapper> single = serverApi
    .addAddress(address)
    .v(it -> {
      k_2.g(it, "it");
      AddressDto place = ((ChangedAddress)it.getData()).getPlace();
      // The server may return no place; the wrapper then holds null instead of failing.
      return new AddressWrapper(place == null ? null : AddressMappingKt.toDAO(place));
    })
    .C(f.c.d0.a_2.b())
    .w(f.c.u.b.a_2.a());
    k_2.f(single, "serverApi\n            .a\u2026dSchedulers.mainThread())");
    return single;
  }

  @Override
  public p<Address> reverseGeocode(Coordinate location) {
    k_2.g(location, "location");
    // Geocoder results are returned as they come, without the C and w steps used for server calls.
    return geocoderRepository.getAddressByLocation(location);
  }

  @Override
  public p<Address> geocode(String addressTitle) {
    k_2.g(addressTitle, "addressTitle");
    // Same as reverseGeocode: the geocoderRepository stream is passed through unchanged.
    return geocoderRepository.getAddressSuggests(addressTitle);
  }

  @Override
  public p<List<Address>> getAddresses() {
    p<List<Address>> single = serverApi
    .getAddresses()
    .v(it -> {
      k_2.g(it, "it");
      return AddressMappingKt.toDAO((AddressesResponse)it.getData());
    })
    .C(f.c.d0.a_2.b())
    .w(f.c.u.b.a_2.a());
    k_2.f(single, "serverApi\n            .g\u2026dSchedulers.mainThread())");
    return single;
  }

  @Override
  public p<List<City>> getCities() {
    p<List<City>> single = serverApi
    .getCities()
    .v(it -> {
      k_2.g(it, "it");
      return CityMappingKt.toDAO((CitiesResponse)it.getData());
    })
    .C(f.c.d0.a_2.b())
    .w(f.c.u.b.a_2.a());
    k_2.f(single, "serverApi\n            .g\u2026dSchedulers.mainThread())");
    return single;
  }

  @Override
  public p<List<Address>> searchAddresses(String addressTitle) {
    k_2.g(addressTitle, "addressTitle");
    // Same as reverseGeocode: the geocoderRepository stream is passed through unchanged.
    return geocoderRepository.getAddressSuggestList(addressTitle);
  }

  @Override
  public p<AddressWrapper> changeAddress(long addressId, Map<String, String> changedFields) {
    k_2.g(changedFields, "changedFields");
    p<AddressWrapper> single = serverApi
    .changeAddress(addressId, changedFields)
    .v(it -> {
      k_2.g(it, "it");
      AddressDto place = ((ChangedAddress)it.getData()).getPlace();
      // As in addAddress, a missing place gives a wrapper holding null.
      return new AddressWrapper(place == null ? null : AddressMappingKt.toDAO(place));
    })
    .C(f.c.d0.a_2.b())
    .w(f.c.u.b.a_2.a());
    k_2.f(single, "serverApi\n            .c\u2026dSchedulers.mainThread())");
    return single;
  }

  @Override
  public f.c.b_2 deleteAddress(long addressId) {
    f.c.b_2 completable = serverApi
    .deleteAddress(addressId)
    .v(it -> {
      k_2.g(it, "it");
      // The EmptyHolder payload is cast and then dropped; callers learn only success or failure.
      return (EmptyHolder)it.getData();
    })
    .C(f.c.d0.a_2.b())
    .w(f.c.u.b.a_2.a())
    .t();
    k_2.f(completable, "serverApi\n            .d\u2026         .ignoreElement()");
    return completable;
  }

  /**
   * An inner class because it needs the enclosing repository's appContext to build the client.
   */
  private final class FusedClientFactory extends h.y.d.l_2 implements h.y.c.a_2<b_2> {
    
    FusedClientFactory() {
      super(0);
    }
    
    @Override
    public final b_2 invoke() {
      return e_2.a(appContext);
    }
  }

  /**
   * One callback per request, holding that request's emitter. The callback removes itself after
   * its first result.
   */
  private final class LocationResultCallBack extends c_2 {
    private final q<Coordinate> emitter;

    public LocationResultCallBack(q<Coordinate> emitter) {
      k_2.g(emitter, "emitter");
      this.emitter = emitter;
    }

    public final q<Coordinate> getEmitter() {
      return this.emitter;
    }

    @Override
    public void onLocationResult(LocationResult result) {
      // unit stays null only when result is null, and that selects the error branch below.
      r unit = null;
      if (result != null) {
        if (!getEmitter().isDisposed()) {
          // Nothing is emitted once the subscriber has disposed, but the callback is still removed
          // below.
          getEmitter().c(new Coordinate(result.g().getLatitude(), result.g().getLongitude()));
        }
        unit = r.a;
      }
      if (unit == null) {
        // The report is sent even when the subscriber is gone; only the error emission checks
        // isDisposed.
        logger.report("can't receive current location", null);
        if (!getEmitter().isDisposed()) {
          getEmitter().b(new Exception("can't receive current location"));
        }
      }
      // a single update is requested, so the callback is removed after it
      getFusedLocationClient().t(this);
    }
  }
}
