/*
 * Converts the city2 transfer objects into City models, including each city's coordinate and its
 * support social networks. A CitiesDTO response is mapped city by city through the single-city
 * overload. That overload hands the coordinate to CoordinateMappingKt and the networks to the list
 * overload here, which maps each one through the single-network overload. All four overloads share
 * the name toDAO and are told apart by argument type.
 */
package ru.cynetro.igooods.mapper.city;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.city.SupportSocialNetwork;
import ru.cynetro.igooods.data.dto.city2.CitiesDTO;
import ru.cynetro.igooods.data.dto.city2.CityDTO;
import ru.cynetro.igooods.data.dto.city2.SupportSocialNetworkDTO;
import ru.cynetro.igooods.mapper.address.CoordinateMappingKt;

public final class CityMappingKt {
    public static final City toDAO(CityDTO cityDTO) {
        Intrinsics.checkNotNullParameter(cityDTO, "<this>");
        // Id, name, support phone and delivery cost URL are copied as they are. The coordinate and
        // the social network list must both be non-null, since their mappers check this.
        return new City(cityDTO.getId(), cityDTO.getName(), CoordinateMappingKt.toDAO(cityDTO.getCoordinate()), cityDTO.getSupportPhone(), cityDTO.getDeliveryCostUrl(), toDAO(cityDTO.getSupportSocialNetworks()));
    }

    public static final List<City> toDAO(CitiesDTO citiesResponse) {
        Intrinsics.checkNotNullParameter(citiesResponse, "<this>");
        final Iterable cities = citiesResponse.getCities();
        // The list is presized to the number of cities when they form a Collection, otherwise to
        // 10. Order follows the response.
        final ArrayList<City> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cities, 10));
        for (final CityDTO cityDTO : (Iterable<CityDTO>) cities) {
            list.add(CityMappingKt.toDAO(cityDTO));
        }
        return list;
    }

    public static final SupportSocialNetwork toDAO(SupportSocialNetworkDTO socialNetworkResponse) {
        Intrinsics.checkNotNullParameter(socialNetworkResponse, "<this>");
        // Link, icon URL and name are copied in the order the constructor takes them.
        return new SupportSocialNetwork(socialNetworkResponse.getLink(), socialNetworkResponse.getIconUrl(), socialNetworkResponse.getName());
    }

    /**
     * An empty list yields an empty list, and a null element fails the single-item check.
     */
    public static final List<SupportSocialNetwork> toDAO(List<SupportSocialNetworkDTO> socialNetworkResponse) {
        Intrinsics.checkNotNullParameter(socialNetworkResponse, "<this>");
        final ArrayList<SupportSocialNetwork> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(socialNetworkResponse, 10));
        for (final SupportSocialNetworkDTO item : socialNetworkResponse) {
            list.add(CityMappingKt.toDAO(item));
        }
        return list;
    }
}
