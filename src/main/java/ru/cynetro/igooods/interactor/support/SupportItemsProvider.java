/*
 * Assembles the contact entries for support: the current city's social networks, followed by a
 * support e-mail entry and a support phone entry. observeSupportItems takes the networks from
 * loadSocialNetworks, wraps each one as a contact item, then appends the two fixed entries.
 * loadSocialNetworks fetches the city list from AddressRepository, picks the city whose id matches
 * CityRepository's current city, and caches that city's networks in a field for later calls.
 * getDefaultSupportItems returns only the two fixed entries, with no loading.
 */
package ru.cynetro.igooods.interactor.support;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.city.SupportSocialNetwork;
import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.contact.SupportMail;
import ru.cynetro.igooods.contact.SupportPhone;
import ru.cynetro.igooods.contact.SupportSocial;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.data.repository.address.AddressRepository;

public final class SupportItemsProvider {

  /**
   * Null until the first successful load. Once set, it is returned without querying either
   * repository again, and nothing in this class clears it.
   */
  private List<SupportSocialNetwork> cachedSocialNetworks;

  private final AddressRepository locationRepository;

  private final CityRepository cityRepository;

  private final ResourceProvider resourceManager;

  public SupportItemsProvider(
      AddressRepository locationRepository,
      CityRepository cityRepository,
      ResourceProvider resourceManager) {
    super();
    Intrinsics.checkNotNullParameter(locationRepository, "locationRepository");
    Intrinsics.checkNotNullParameter(cityRepository, "cityRepository");
    Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");

    this.locationRepository = locationRepository;
    this.cityRepository = cityRepository;
    this.resourceManager = resourceManager;
  }

  private final ContactItem toSocialNetworkItem(SupportSocialNetwork socialNetwork) {
    return new SupportSocial(socialNetwork);
  }

  private static final ContactItem mapToContactItem(SupportItemsProvider provider, SupportSocialNetwork it) {
    Intrinsics.checkNotNullParameter(provider, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    return provider.toSocialNetworkItem(it);
  }

  // adds the e-mail and phone contacts after the social networks
  private static final List appendSupportContacts(SupportItemsProvider provider, List it) {
    Intrinsics.checkNotNullParameter(provider, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    it.add(new SupportMail(provider.resourceManager.getString(R.string.support_email_action)));
    it.add(new SupportPhone(provider.resourceManager.getString(R.string.support_phone_action)));
    return it;
  }

  /**
   * Matches by numeric id. When CityRepository has no current city, every city is rejected, so the
   * later firstOrError fails.
   */
  private static final boolean isCurrentCity(SupportItemsProvider provider, City it) {
    Intrinsics.checkNotNullParameter(provider, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    long id = it.getId();
    City currentCity = provider.cityRepository.getCity();
    return currentCity != null && id == currentCity.getId();
  }

  private static final List extractSocialNetworks(City it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it.getSupportSocialNetworks();
  }

  private static final void cacheSocialNetworks(SupportItemsProvider provider, List socialNetworks) {
    Intrinsics.checkNotNullParameter(provider, "this$0");
    provider.cachedSocialNetworks = socialNetworks;
  }

  /**
   * Returns a new mutable list on each call, e-mail first and then phone, in the same order
   * appendSupportContacts adds them after the networks.
   */
  public final List<ContactItem> getDefaultSupportItems() {
    return kotlin.collections.CollectionsKt.arrayListOf(
        new ContactItem[] {
          new SupportMail(this.resourceManager.getString(R.string.support_email_action)),
          new SupportPhone(this.resourceManager.getString(R.string.support_phone_action))
        });
  }

  public final Single<List<ContactItem>> observeSupportItems() {
    SupportItemsProvider supportItemsProvider = this;
    // Networks are emitted one at a time, each wrapped in a SupportSocial, then collected back
    // into a list that is extended in place. For example, two networks give four items: the two
    // networks, then e-mail, then phone. A failed load reaches the caller as an error of the
    // returned Single.
    Single supportItems =
        this.loadSocialNetworks()
            .flattenAsObservable(SocialNetworkListMapper.INSTANCE)
            .map(socialNetwork -> mapToContactItem(supportItemsProvider, (SupportSocialNetwork) socialNetwork))
            .toList()
            .map(new SupportItemsAppender(this));
    Intrinsics.checkNotNullExpressionValue(supportItems, "getSupportSocialNetworks\u2026          }\n            }");
    return supportItems;
  }

  public final Single<List<SupportSocialNetwork>> loadSocialNetworks() {
    List<SupportSocialNetwork> socialNetworks = this.cachedSocialNetworks;
    Single result;
    if (socialNetworks == null) {
      SupportItemsProvider supportItemsProvider = this;
      // Only the first city whose id matches is used. If none matches or the list is empty, the
      // Single fails with NoSuchElementException and nothing is cached, so the next call queries
      // again. Two calls made before a load succeeds each query the repository.
      result =
          this.locationRepository
              .getCities()
              .flattenAsObservable(CityListMapper.INSTANCE)
              .filter(city -> isCurrentCity(supportItemsProvider, (City) city))
              .firstOrError()
              .map(city -> extractSocialNetworks((City) city))
              .doOnSuccess(list -> cacheSocialNetworks(supportItemsProvider, (List) list));
      Intrinsics.checkNotNullExpressionValue(result, "{\n            locationRe\u2026lNetwork = it }\n        }");
    } else {
      // Cached path: wraps the stored list without touching either repository.
      result = Single.just(socialNetworks);
      Intrinsics.checkNotNullExpressionValue(result, "{\n            Single.jus\u2026tSocialNetwork)\n        }");
    }
    return result;
  }

  /**
   * True only after a load has succeeded and stored its list.
   */
  public final boolean hasCachedSocialNetworks() {
    return this.cachedSocialNetworks != null;
  }

  private static final Iterable socialNetworksAsIterable(List it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it;
  }

  private static final Iterable citiesAsIterable(List it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it;
  }

  /**
   * Used by the singleton mappers so flattenAsObservable receives the list itself as the Iterable
   * to emit.
   */
  public static Iterable flattenSocialNetworks(List list) {
    socialNetworksAsIterable(list);
    return list;
  }

  public static Iterable flattenCities(List list) {
    citiesAsIterable(list);
    return list;
  }

  /**
   * Mutates the list through appendSupportContacts and returns that same list, which becomes the
   * final value of observeSupportItems.
   */
  public static List withSupportContacts(SupportItemsProvider provider, List list) {
    appendSupportContacts(provider, list);
    return list;
  }
}
