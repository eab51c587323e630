/*
 * Converts addresses between the address2 transfer objects and the app's Address and ShortAddress
 * models. Full conversion copies each field in constructor order and hands the entrance to
 * AddressEntranceKt and the coordinate to CoordinateMappingKt. The two with… builders start from a
 * stored Address and overwrite only the caller-supplied fields when building a DTO. The list
 * overload reuses the single-item toDAO, so every address in a response follows the same entrance
 * and coordinate rules.
 */
package ru.cynetro.igooods.mapper.address;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.ShortAddress;
import ru.cynetro.igooods.data.dto.address2.AddressesDTO;

public final class AddressMappingKt {
    /**
     * The "<this>" check rejects a null receiver before any field is read. An unknown or missing
     * entrance string becomes YARD. The coordinate must be non-null, because
     * CoordinateMappingKt.toDAO checks it the same way.
     */
    public static final Address toDAO(ru.cynetro.igooods.data.dto.address2.AddressDTO address) {
        Intrinsics.checkNotNullParameter(address, "<this>");
        return new Address(address.getId(), address.getName(), address.getCity(), address.getStreet(), address.getBuilding(), address.getWing(), address.getUnit(), address.getApartment(), address.getStage(), address.getPorch(), AddressEntranceKt.stringToAddressEntrance(address.getEntrance()), CoordinateMappingKt.toDAO(address.getCoordinate()), address.getNote(), address.getAddress(), address.getFullAddressWithoutFlat());
    }

    /**
     * This is the inverse of toDAO, and the entrance enum is written back as "yard" or "street". A
     * DTO that arrived with an unrecognized entrance string therefore comes back as "yard" after a
     * round trip.
     */
    public static final ru.cynetro.igooods.data.dto.address2.AddressDTO toDTO(Address address) {
        Intrinsics.checkNotNullParameter(address, "<this>");
        return new ru.cynetro.igooods.data.dto.address2.AddressDTO(address.getId(), address.getName(), address.getCity(), address.getStreet(), address.getBuilding(), address.getWing(), address.getUnit(), address.getApartment(), address.getStage(), address.getPorch(), AddressEntranceKt.addressEntranceToString(address.getEntrance()), CoordinateMappingKt.toDTO(address.getCoordinate()), address.getNote(), address.getAddress(), address.getFullAddressWithoutFlat());
    }

    /**
     * Missing parts become empty strings, so a ShortAddress built here holds no nulls. The
     * constructor takes apartment before wing and unit, whereas Address lists wing and unit first,
     * so the order here differs from the getters above.
     */
    public static final ShortAddress toShortAddress(Address address) {
        Intrinsics.checkNotNullParameter(address, "<this>");
        final String city = address.getCity();
        final String street = address.getStreet();
        final String building = address.getBuilding();
        final String apartment = address.getApartment();
        final String wing = address.getWing();
        final String unit = address.getUnit();
        return new ShortAddress((city != null) ? city : "", (street != null) ? street : "", (building != null) ? building : "", (apartment != null) ? apartment : "", (wing != null) ? wing : "", (unit != null) ? unit : "");
    }

    /**
     * Id, city, street, building, wing, unit, coordinate and both full-address strings come from
     * the stored Address. Name, note, apartment, stage, porch and entrance come from the caller,
     * and every one of them must be non-null. The entrance string goes into the DTO as given,
     * without passing through AddressEntranceKt.
     */
    public static final ru.cynetro.igooods.data.dto.address2.AddressDTO withNameAndNoteAndApartmentAndStageAndPorchAndEntrance(Address address, final String name, final String note, final String apartment, final String stage, final String porch, final String entrance) {
        Intrinsics.checkNotNullParameter(address, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(apartment, "apartment");
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(porch, "porch");
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        return new ru.cynetro.igooods.data.dto.address2.AddressDTO(address.getId(), name, address.getCity(), address.getStreet(), address.getBuilding(), address.getWing(), address.getUnit(), apartment, stage, porch, entrance, CoordinateMappingKt.toDTO(address.getCoordinate()), note, address.getAddress(), address.getFullAddressWithoutFlat());
    }

    /**
     * Works the same as the builder above, except that the name is kept from the Address instead
     * of supplied.
     */
    public static final ru.cynetro.igooods.data.dto.address2.AddressDTO withNoteAndApartmentAndStageAndPorchAndEntrance(Address address, final String note, final String apartment, final String stage, final String porch, final String entrance) {
        Intrinsics.checkNotNullParameter(address, "<this>");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(apartment, "apartment");
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(porch, "porch");
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        return new ru.cynetro.igooods.data.dto.address2.AddressDTO(address.getId(), address.getName(), address.getCity(), address.getStreet(), address.getBuilding(), address.getWing(), address.getUnit(), apartment, stage, porch, entrance, CoordinateMappingKt.toDTO(address.getCoordinate()), note, address.getAddress(), address.getFullAddressWithoutFlat());
    }

    public static final List<Address> toDAO(AddressesDTO addressesResponse) {
        Intrinsics.checkNotNullParameter(addressesResponse, "<this>");
        final Iterable items = addressesResponse.getItems();
        // The capacity is the item count when the items form a Collection, otherwise 10; it only
        // presizes the list. Response order is preserved.
        final ArrayList<Address> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (final ru.cynetro.igooods.data.dto.address2.AddressDTO address : (Iterable<ru.cynetro.igooods.data.dto.address2.AddressDTO>) items) {
            list.add(AddressMappingKt.toDAO(address));
        }
        return list;
    }

    /**
     * Copies the six fields in the order both types share. Unlike toShortAddress, null parts are
     * passed through unchanged.
     */
    public static final ShortAddress toDAO(ru.cynetro.igooods.data.dto.address2.ShortAddress shortAddress) {
        Intrinsics.checkNotNullParameter(shortAddress, "<this>");
        return new ShortAddress(shortAddress.getCity(), shortAddress.getStreet(), shortAddress.getBuilding(), shortAddress.getApartment(), shortAddress.getWing(), shortAddress.getUnit());
    }
}
