/*
 * Maps a city and its support social networks between the stored CityEntity form and the domain
 * City form. toCity and toCityEntity copy the scalar fields, rebuild the coordinate from its lat
 * and lng, and hand the social network list to the list helpers, which call the single-item
 * converters once per element. Every function rejects a null receiver through Intrinsics before
 * reading it.
 */
package ru.cynetro.igooods.data.local.database.city2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.data.local.database.entities.CoordinateDB;
import ru.cynetro.igooods.data.local.database.city.CityEntity;
import ru.cynetro.igooods.data.local.database.city.SupportSocialNetworkDB;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.city.SupportSocialNetwork;

public final class CityMapperKt {
  /**
   * The coordinate getter is called once for lat and once for lng, and the values land in a new
   * Coordinate; the social networks are converted by toSupportSocialNetworks into a new list
   * rather than the entity's own.
   */
  public static final City toCity(CityEntity $this$toCity) {
    Intrinsics.checkNotNullParameter($this$toCity, "<this>");
    long id = $this$toCity.getId();
    String name = $this$toCity.getName();
    Coordinate coordinate = new Coordinate($this$toCity.getCoordinate().getLat(), $this$toCity.getCoordinate().getLng());
    return new City(id, name, coordinate, $this$toCity.getSupportPhone(), $this$toCity.getDeliveryCostUrl(), toSupportSocialNetworks($this$toCity.getSupportSocialNetworks()));
  }

  public static final CityEntity toCityEntity(City $this$toCityEntity) {
    Intrinsics.checkNotNullParameter($this$toCityEntity, "<this>");
    // Every entity built here gets indexId 0, whatever the City holds; the City's own id goes into
    // the second slot.
    long indexId = 0;
    long id = $this$toCityEntity.getId();
    String name = $this$toCityEntity.getName();
    CoordinateDB coordinateDB = new CoordinateDB($this$toCityEntity.getCoordinate().getLat(), $this$toCityEntity.getCoordinate().getLng());
    // Mask 1 leaves the first argument to its default value.
    return new CityEntity(indexId, id, name, coordinateDB, $this$toCityEntity.getSupportPhone(), $this$toCityEntity.getDeliveryCostUrl(), toSupportSocialNetworksDB($this$toCityEntity.getSupportSocialNetworks()));
  }

  public static final SupportSocialNetwork toSocialNetwork(SupportSocialNetworkDB $this$toSocialNetwork) {
    Intrinsics.checkNotNullParameter($this$toSocialNetwork, "<this>");
    String link = $this$toSocialNetwork.getLink();
    String iconUrl = $this$toSocialNetwork.getIconUrl();
    String name = $this$toSocialNetwork.getName();
    return new SupportSocialNetwork(link, iconUrl, name);
  }

  public static final SupportSocialNetworkDB toSocialNetworkDB(SupportSocialNetwork $this$toSocialNetworkDB) {
    Intrinsics.checkNotNullParameter($this$toSocialNetworkDB, "<this>");
    String link = $this$toSocialNetworkDB.getLink();
    String iconUrl = $this$toSocialNetworkDB.getIconUrl();
    String name = $this$toSocialNetworkDB.getName();
    return new SupportSocialNetworkDB(link, iconUrl, name);
  }

  /**
   * Builds a new list holding one converted item per input item, in iteration order; an empty
   * input yields an empty list. collectionSizeOrDefault presizes the ArrayList to the input's size
   * when it is a Collection and to 10 otherwise, so a 3-element list gets exactly 3 slots.
   */
  public static final List<SupportSocialNetwork> toSupportSocialNetworks(List<SupportSocialNetworkDB> $this$toSupportSocialNetworks) {
    Intrinsics.checkNotNullParameter($this$toSupportSocialNetworks, "<this>");
    Iterable $this$map$iv = $this$toSupportSocialNetworks;
    Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
    Iterator iterator = $this$map$iv.iterator();
    while (iterator.hasNext()) {
      Object item$iv$iv = iterator.next();
      SupportSocialNetworkDB it = (SupportSocialNetworkDB)item$iv$iv;
      // A null element would reach toSocialNetwork and fail its not-null check there.
      destination$iv$iv.add(CityMapperKt.toSocialNetwork(it));
    }
    return (List)destination$iv$iv;
  }

  /**
   * Mirror of toSupportSocialNetworks in the storage direction, with the same sizing and order
   * rules.
   */
  public static final List<SupportSocialNetworkDB> toSupportSocialNetworksDB(List<SupportSocialNetwork> $this$toSupportSocialNetworksDB) {
    Intrinsics.checkNotNullParameter($this$toSupportSocialNetworksDB, "<this>");
    Iterable $this$map$iv = $this$toSupportSocialNetworksDB;
    Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
    Iterator iterator = $this$map$iv.iterator();
    while (iterator.hasNext()) {
      Object item$iv$iv = iterator.next();
      SupportSocialNetwork it = (SupportSocialNetwork)item$iv$iv;
      destination$iv$iv.add(CityMapperKt.toSocialNetworkDB(it));
    }
    return (List)destination$iv$iv;
  }
}
