/*
 * Reactive contract for the user's addresses: finding the device's current coordinate, geocoding
 * between coordinates and address text, and adding, listing, changing and deleting stored
 * addresses, plus listing cities. Each lookup yields one value or an error, and deletion reports
 * only completion or failure.
 */
package ru.cynetro.igooods.data.repository.address;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import ru.cynetro.igooods.data.Clearable;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.AddressWrapper;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.data.dto.address2.AddressDTO;

public interface AddressRepository extends Clearable {
    Single<Coordinate> observeCurrentLocation();

    Single<AddressWrapper> addAddress(AddressDTO address);

    Single<Address> reverseGeocode(Coordinate location);

    Single<Address> geocode(String addressTitle);

    Single<List<Address>> getAddresses();

    Single<List<City>> getCities();

    Single<List<Address>> searchAddresses(String addressTitle);

    /**
     * changedFields maps field names to their new values for the address with the given id, so
     * only the listed fields are sent.
     */
    Single<AddressWrapper> changeAddress(long addressId, Map<String, String> changedFields);

    Completable deleteAddress(long addressId);
}
