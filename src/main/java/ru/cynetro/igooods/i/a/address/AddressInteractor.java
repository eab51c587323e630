package ru.cynetro.igooods.i.a.address;

import f.c.p;

import java.util.List;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.model.delivery.Shop;

/**
 * Address, city and shop lookups; only the permission check and getSelectedAddress return their
 * value directly.
 */
public interface AddressInteractor {
   p<AddressResult> findNearestAddress(Coordinate location);

   p<List<Shop>> getShopsNearby(Coordinate location);

   boolean isLocationPermissionGranted();

   p<Address> selectAddress(Address address);

   Address getSelectedAddress();

   p<City> getDefaultCity();

   p<Address> getAddressByTitle(String addressTitle);

   p<Coordinate> getCurrentLocation();

   p<List<Address>> searchAddresses(String address);
}
