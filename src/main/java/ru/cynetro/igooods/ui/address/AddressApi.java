/*
 * Declares three Single-returning address lookups: one Address for a Coordinate, one Address for a
 * title text, and a list of Addresses for a title text.
 */
package ru.cynetro.igooods.ui.address;

import io.reactivex.Single;

import java.util.List;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;

public interface AddressApi {

    Single<Address> getAddressByLocation2(Coordinate coordinate);

    Single<Address> getAddressSuggests(String addressTitle);

    Single<List<Address>> getAddressSuggestList(String addressTitle);
}
