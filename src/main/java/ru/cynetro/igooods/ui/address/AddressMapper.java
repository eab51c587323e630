/*
 * Turns a geocoder GeoObjectCollectionDTO into Address values: either one Address from the first
 * feature member, or a list with one Address per member. Both paths first parse the first member's
 * space-separated position. They then search the address components by kind substring for
 * locality, for street with district as a fallback, and for house, and read the formatted text.
 * The single form throws IllegalStateException when the position or the components are missing.
 * The list form returns an empty list when the first position fails and otherwise fills gaps with
 * null fields or a zero coordinate.
 */
package ru.cynetro.igooods.ui.address;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.data.dto.geocoder.GeoObjectCollectionDTO;
import ru.cynetro.igooods.data.dto.geocoder.PointDTO;
import ru.cynetro.igooods.geocoder.dto.AddressYandexDTO;
import ru.cynetro.igooods.geocoder.dto.ComponentDTO;
import ru.cynetro.igooods.geocoder.dto.GeoObjectDTO;
import ru.cynetro.igooods.geocoder.dto.GeoObjectOuterDTO;
import ru.cynetro.igooods.geocoder.dto.GeocoderMetaDataDTO;
import ru.cynetro.igooods.geocoder.dto.MetaDataPropertyInnerDTO;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;

public final class AddressMapper {

    /**
     * Public entry for the single-address mapping; all of the work and every exception come from
     * buildAddress.
     */
    public static final Address toAddress(GeoObjectCollectionDTO collection) {
        return buildAddress(collection);
    }

    /**
     * Returns a raw List whose elements are Address objects built by buildAddressList; the result
     * is never null.
     */
    public static final List toAddressList(GeoObjectCollectionDTO collection) {
        return buildAddressList(collection);
    }

    /**
     * Builds one Address from the first feature member only; later members are ignored. Each
     * nested getter is null-checked inside a single chained condition, so a missing link yields
     * null instead of a NullPointerException. Only the two checks further down turn those nulls
     * into exceptions.
     */
    private static final Address buildAddress(GeoObjectCollectionDTO collection) {
        List<GeoObjectOuterDTO> featureMember = collection.getFeatureMember();
        String formatted = null;
        // The position is two numbers separated by a space
        List positionParts;
        GeoObjectOuterDTO firstMember;
        GeoObjectDTO geoObject;
        PointDTO point;
        String pos;
        if (featureMember != null && (firstMember = CollectionsKt.firstOrNull(featureMember)) != null
                && (geoObject = firstMember.getGeoObject()) != null
                && (point = geoObject.getPointDTO()) != null && (pos = point.getPos()) != null) {
            // StringsKt.split with limit 0 keeps every part, so "37.61 55.75" yields ["37.61",
            // "55.75"].
            positionParts = StringsKt.split(pos, new String[]{" "}, false, 0);
        } else {
            positionParts = null;
        }

        // The feature member list is read again and the first member navigated once more, this
        // time down to its address components.
        List<GeoObjectOuterDTO> componentMembers = collection.getFeatureMember();
        List<ComponentDTO> components;
        GeoObjectOuterDTO componentMember;
        GeoObjectDTO componentObject;
        MetaDataPropertyInnerDTO metaDataProperty;
        GeocoderMetaDataDTO geocoderMetaData;
        AddressYandexDTO yandexAddress;
        if (componentMembers != null && (componentMember = CollectionsKt.firstOrNull(componentMembers)) != null
                && (componentObject = componentMember.getGeoObject()) != null
                && (metaDataProperty = componentObject.getMetaDataProperty()) != null
                && (geocoderMetaData = metaDataProperty.getGeocoderMetaData()) != null
                && (yandexAddress = geocoderMetaData.getAddress()) != null) {
            components = yandexAddress.getComponents();
        } else {
            components = null;
        }

        // Position is checked before components, so a response lacking both reports the coordinate
        // message. Three or more parts still pass, and only the first two are read.
        if (positionParts == null || positionParts.size() < 2) {
            throw new IllegalStateException("response doesn't have latitude and longitude");
        }
        // An empty components list is rejected here, whereas the kind searches below just leave
        // fields null when nothing matches.
        if (components == null || components.isEmpty()) {
            throw new IllegalStateException("response doesn't have address");
        }

        ComponentDTO localityComponent = null;
        // The first component whose kind passes the StringsKt.contains check with "locality" wins.
        // Null components and null kinds are skipped; the street, district and house searches work
        // the same way.
        for (ComponentDTO component : components) {
            String kind;
            // With ignoreCase false the substring test is case-sensitive, so a kind of "Locality"
            // would not match.
            if (component != null && (kind = component.getKind()) != null
                    && StringsKt.contains(kind, "locality", false)) {
                localityComponent = component;
                break;
            }
        }
        // City stays null when no locality kind exists; no exception is raised for it.
        String city = localityComponent == null ? null : localityComponent.getName();

        ComponentDTO streetComponent = null;
        for (ComponentDTO component : components) {
            String kind;
            if (component != null && (kind = component.getKind()) != null
                    && StringsKt.contains(kind, "street", false)) {
                streetComponent = component;
                break;
            }
        }
        String street;
        if (streetComponent == null) {
            street = null;
        } else {
            street = streetComponent.getName();
        }

        // Without a street the district is used instead
        if (street == null) {
            ComponentDTO districtComponent = null;
            for (ComponentDTO component : components) {
                String kind;
                if (component != null && (kind = component.getKind()) != null
                        && StringsKt.contains(kind, "district", false)) {
                    districtComponent = component;
                    break;
                }
            }
            // If neither a street nor a district kind is found, street stays null in the result.
            if (districtComponent == null) {
                street = null;
            } else {
                street = districtComponent.getName();
            }
        }

        ComponentDTO houseComponent = null;
        for (ComponentDTO component : components) {
            String kind;
            if (component != null && (kind = component.getKind()) != null
                    && StringsKt.contains(kind, "house", false)) {
                houseComponent = component;
                break;
            }
        }
        // A missing house kind leaves house null, and the Address is still built.
        String house = houseComponent == null ? null : houseComponent.getName();

        // The first member is walked a third time for the formatted text; formatted keeps its
        // initial null when any link is missing, and this step never throws.
        List<GeoObjectOuterDTO> formattedMembers = collection.getFeatureMember();
        if (formattedMembers != null) {
            GeoObjectOuterDTO formattedMember = CollectionsKt.firstOrNull(formattedMembers);
            if (formattedMember != null) {
                GeoObjectDTO formattedObject = formattedMember.getGeoObject();
                if (formattedObject != null) {
                    MetaDataPropertyInnerDTO formattedMetaData = formattedObject.getMetaDataProperty();
                    if (formattedMetaData != null) {
                        GeocoderMetaDataDTO formattedGeocoderMetaData = formattedMetaData.getGeocoderMetaData();
                        if (formattedGeocoderMetaData != null) {
                            AddressYandexDTO formattedAddress = formattedGeocoderMetaData.getAddress();
                            if (formattedAddress != null) {
                                formatted = formattedAddress.getFormatted();
                            }
                        }
                    }
                }
            }
        }

        // The two parts are swapped: the second number becomes the Coordinate's first argument, so
        // "37.61 55.75" gives new Coordinate(55.75, 37.61). A part that is not a number makes
        // parseDouble throw NumberFormatException.
        Coordinate coordinate = new Coordinate(Double.parseDouble((String) positionParts.get(1)),
                Double.parseDouble((String) positionParts.get(0)));
        // City, street and house fill the third to fifth arguments, the coordinate the twelfth and
        // the formatted text the fifteenth; every other argument is null.
        return new Address(null, null, city, street, house, null, null, null, null, null, null, coordinate, null, null, formatted);
    }

    /**
     * Only the first member's position gates the list. With fewer than two parts, the CollectionsKt.emptyList()
     * result comes back and no member is mapped. Past that gate, missing data in a member leaves
     * fields null instead of throwing.
     */
    private static final List buildAddressList(GeoObjectCollectionDTO collection) {
        // The first member's position is parsed only to decide whether any mapping happens; its
        // values are not reused, because each member's own position is read again in the loop.
        List<GeoObjectOuterDTO> featureMember = collection.getFeatureMember();
        List addresses = null;
        List positionParts;
        GeoObjectOuterDTO firstMember;
        GeoObjectDTO geoObject;
        PointDTO point;
        String pos;
        if (featureMember != null && (firstMember = CollectionsKt.firstOrNull(featureMember)) != null
                && (geoObject = firstMember.getGeoObject()) != null
                && (point = geoObject.getPointDTO()) != null && (pos = point.getPos()) != null) {
            positionParts = StringsKt.split(pos, new String[]{" "}, false, 0);
        } else {
            positionParts = null;
        }

        // For example, a first member with pos "37.61" splits into one part, and the whole call
        // returns an empty list even when later members have full positions.
        if (positionParts != null && positionParts.size() >= 2) {
            List<GeoObjectOuterDTO> members = collection.getFeatureMember();
            if (members != null) {
                // collectionSizeOrDefault returns members.size() for a collection, so the list is
                // presized to the member count; 10 applies only to an Iterable that is not a
                // collection.
                ArrayList<Address> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
                // Every member, even a null one, adds exactly one Address, so the output size
                // equals the member count; a null member gives all-null text fields and a zero
                // coordinate.
                for (GeoObjectOuterDTO member : members) {
                    List<ComponentDTO> components;
                    GeoObjectDTO memberObject;
                    MetaDataPropertyInnerDTO metaDataProperty;
                    GeocoderMetaDataDTO geocoderMetaData;
                    AddressYandexDTO yandexAddress;
                    // Same chained navigation as in buildAddress, but done per member and without
                    // throwing when the components are absent.
                    if (member != null && (memberObject = member.getGeoObject()) != null
                            && (metaDataProperty = memberObject.getMetaDataProperty()) != null
                            && (geocoderMetaData = metaDataProperty.getGeocoderMetaData()) != null
                            && (yandexAddress = geocoderMetaData.getAddress()) != null) {
                        components = yandexAddress.getComponents();
                    } else {
                        components = null;
                    }

                    String city;
                    // A null components list skips the search and leaves city null; an empty list
                    // reaches the same result through the loop.
                    if (components != null) {
                        ComponentDTO localityComponent = null;
                        for (ComponentDTO component : components) {
                            String kind;
                            if (component != null && (kind = component.getKind()) != null
                                    && StringsKt.contains(kind, "locality", false)) {
                                localityComponent = component;
                                break;
                            }
                        }
                        city = localityComponent == null ? null : localityComponent.getName();
                    } else {
                        city = null;
                    }

                    String street;
                    if (components != null) {
                        ComponentDTO streetComponent = null;
                        for (ComponentDTO component : components) {
                            String kind;
                            if (component != null && (kind = component.getKind()) != null
                                    && StringsKt.contains(kind, "street", false)) {
                                streetComponent = component;
                                break;
                            }
                        }
                        street = streetComponent == null ? null : streetComponent.getName();
                    } else {
                        street = null;
                    }

                    // Without a street the district is used instead
                    if (street == null) {
                        if (components != null) {
                            ComponentDTO districtComponent = null;
                            for (ComponentDTO component : components) {
                                String kind;
                                if (component != null && (kind = component.getKind()) != null
                                        && StringsKt.contains(kind, "district", false)) {
                                    districtComponent = component;
                                    break;
                                }
                            }
                            street = districtComponent == null ? null : districtComponent.getName();
                        } else {
                            street = null;
                        }
                    }

                    String house;
                    if (components != null) {
                        ComponentDTO houseComponent = null;
                        for (ComponentDTO component : components) {
                            String kind;
                            if (component != null && (kind = component.getKind()) != null
                                    && StringsKt.contains(kind, "house", false)) {
                                houseComponent = component;
                                break;
                            }
                        }
                        house = houseComponent == null ? null : houseComponent.getName();
                    } else {
                        house = null;
                    }

                    List memberPositionParts;
                    GeoObjectDTO pointObject;
                    PointDTO memberPoint;
                    String memberPos;
                    // Each member's own pos is split here, apart from the first-member check
                    // above. It is accepted only with exactly two parts, unlike that check's two
                    // or more, so pos "37.61 55.75 0" passes the check on the first member but
                    // that member maps to Coordinate(0.0, 0.0).
                    if (member != null && (pointObject = member.getGeoObject()) != null
                            && (memberPoint = pointObject.getPointDTO()) != null
                            && (memberPos = memberPoint.getPos()) != null) {
                        memberPositionParts = StringsKt.split(memberPos, new String[]{" "}, false, 0);
                    } else {
                        memberPositionParts = null;
                    }

                    String formatted;
                    GeoObjectDTO formattedObject;
                    MetaDataPropertyInnerDTO formattedMetaData;
                    GeocoderMetaDataDTO formattedGeocoderMetaData;
                    AddressYandexDTO formattedAddress;
                    if (member != null && (formattedObject = member.getGeoObject()) != null
                            && (formattedMetaData = formattedObject.getMetaDataProperty()) != null
                            && (formattedGeocoderMetaData = formattedMetaData.getGeocoderMetaData()) != null
                            && (formattedAddress = formattedGeocoderMetaData.getAddress()) != null) {
                        formatted = formattedAddress.getFormatted();
                    } else {
                        formatted = null;
                    }

                    // Members without a proper position get a zero coordinate
                    Coordinate coordinate = memberPositionParts != null && memberPositionParts.size() == 2
                            ? new Coordinate(Double.parseDouble((String) memberPositionParts.get(1)),
                            Double.parseDouble((String) memberPositionParts.get(0)))
                            : new Coordinate(0.0, 0.0);
                    // Arguments are placed as in buildAddress: the text fields at positions three
                    // to five and fifteen, the coordinate twelfth.
                    mapped.add(new Address(null, null, city, street, house, null, null, null, null, null, null,
                            coordinate, null, null, formatted));
                }
                // addresses becomes non-null only here, after the loop has mapped every member.
                addresses = mapped;
            }
            // A null member list also falls back to the CollectionsKt.emptyList() result.
            return addresses == null ? CollectionsKt.emptyList() : addresses;
        }
        // Reached when the first member has no position or its position has fewer than two parts.
        return CollectionsKt.emptyList();
    }
}
