package ru.cynetro.igooods.ui.address;

import f.c.p;

import java.util.List;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;

/**
 * Geocoder lookups: one address by coordinate, or by title as one address or a list.
 */
public interface AddressApi {

    p<Address> getAddressByLocation2(Coordinate coordinate);

    p<Address> getAddressSuggests(String addressTitle);

    p<List<Address>> getAddressSuggestList(String addressTitle);
}
