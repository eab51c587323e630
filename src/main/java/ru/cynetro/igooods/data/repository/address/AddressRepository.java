package ru.cynetro.igooods.data.repository.address;

import f.c.b_2;
import f.c.p;

import java.util.List;
import java.util.Map;

import ru.cynetro.igooods.data.Clearable;
import ru.cynetro.igooods.network.dao.address.Address;
import ru.cynetro.igooods.address.AddressWrapper;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.network.dto.address.AddressDto;

/**
 * Address, city and device-location operations. geocode returns one Address for a title, while
 * searchAddresses returns a list. deleteAddress returns no address data.
 */
public interface AddressRepository extends Clearable {
    p<Coordinate> observeCurrentLocation();

    p<AddressWrapper> addAddress(AddressDto address);

    p<Address> reverseGeocode(Coordinate location);

    p<Address> geocode(String addressTitle);

    p<List<Address>> getAddresses();

    p<List<City>> getCities();

    p<List<Address>> searchAddresses(String addressTitle);

    p<AddressWrapper> changeAddress(long addressId, Map<String, String> changedFields);

    b_2 deleteAddress(long addressId);
}
