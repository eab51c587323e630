/*
 * Declares the address operations: finding the nearest address, checking nearby shops, selecting
 * an address, the default city, lookup by title, current location and search. Asynchronous results
 * come back as RxJava Singles, while the permission check and the selected address are read
 * directly.
 */
package ru.cynetro.igooods.i.a.address;

import io.reactivex.Single;

import java.util.List;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.model.delivery.Shop;

public interface AddressInteractor {
   Single<AddressResult> findNearestAddress(Coordinate location);

   Single<List<Shop>> getShopsNearby(Coordinate location);

   boolean isLocationPermissionGranted();

   Single<Address> selectAddress(Address address);

   Address getSelectedAddress();

   Single<City> getDefaultCity();

   Single<Address> getAddressByTitle(String addressTitle);

   Single<Coordinate> getCurrentLocation();

   Single<List<Address>> searchAddresses(String address);
}
