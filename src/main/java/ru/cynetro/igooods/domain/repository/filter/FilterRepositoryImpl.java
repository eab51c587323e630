/*
 * Caches loaded and applied filters in memory, in four pairs of HashMaps chosen by
 * ProductsScreenType, with PRODUCT_SET and SALE sharing one pair. getFilterObservable serves a
 * cached Filter or, on a miss, a server request built by fetchFilter that stores the result when
 * it succeeds. putFilters fills the caches in bulk. saveAppliedFilter and removeFilter change
 * applied filters and then emit the child category id and screen type on filterChanges. Search
 * entries are keyed by shop, category and the query SearchQueryHolder holds at call time; every
 * other kind uses the child category id alone.
 */
package ru.cynetro.igooods.domain.repository.filter;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.favorite2.FilterFavoriteDTO;
import ru.cynetro.igooods.filter2.FilterDTO;
import ru.cynetro.igooods.mapping.cart.CartMapper;
import ru.cynetro.igooods.mapping.filter.FilterMapper;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.catalog.sort.AppliedFilter;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.data.product2.ProductRepository;
import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.catalog.view.SearchQueryHolder;

public final class FilterRepositoryImpl implements FilterRepository{

  private final ServerApi serverApi;
  private final ProductRepository productSetRepository;
  /**
   * Read each time a search key is built, so search entries follow whatever query it holds at that
   * moment.
   */
  private final SearchQueryHolder searchQueryHolder;

  /**
   * Loaded filters for FAVORITE screens, keyed by child category id; shopId plays no part in this
   * key.
   */
  private final Map<Long, Filter> favoriteFilters;
  private final Map<Long, AppliedFilter> appliedFavoriteFilters;

  /**
   * Shared by PRODUCT_SET and SALE, so both screen types see the same loaded and applied filters
   * for a category.
   */
  private final Map<Long, Filter> productSetFilters;
  private final Map<Long, AppliedFilter> appliedProductSetFilters;

  private final Map<Long, Filter> categoryFilters;
  private final Map<Long, AppliedFilter> appliedCategoryFilters;

  /**
   * Search caches use the composite SearchFilterKey instead of a bare category id, so each query
   * gets its own entries.
   */
  private final Map<SearchFilterKey, Filter> searchFilters;
  private final Map<SearchFilterKey, AppliedFilter> appliedSearchFilters;

  /**
   * Emits (child category id, screen type) after each applied-filter save or removal. Being a
   * PublishSubject, it reaches only observers subscribed at that time and replays nothing.
   */
  private final PublishSubject<Pair<Long, ProductsScreenType>> filterChanges;

  public FilterRepositoryImpl(ServerApi serverApi, ProductRepository productSetRepository, SearchQueryHolder searchQueryHolder) {
    Intrinsics.checkNotNullParameter(serverApi, "serverApi");
    Intrinsics.checkNotNullParameter(productSetRepository, "productSetRepository");
    Intrinsics.checkNotNullParameter(searchQueryHolder, "searchQueryHolder");
    this.serverApi = serverApi;
    this.productSetRepository = productSetRepository;
    this.searchQueryHolder = searchQueryHolder;
    this.favoriteFilters = new HashMap();
    this.appliedFavoriteFilters = new HashMap();
    this.productSetFilters = new HashMap();
    this.appliedProductSetFilters = new HashMap();
    this.categoryFilters = new HashMap();
    this.appliedCategoryFilters = new HashMap();
    this.searchFilters = new HashMap();
    this.appliedSearchFilters = new HashMap();

    PublishSubject<Pair<Long, ProductsScreenType>> subject = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(subject, "create<Pair<Long, ProductsScreenType>>()");
    this.filterChanges = subject;
  }

  /**
   * Requests the category filter and stores it in categoryFilters when the request succeeds. The
   * Single is lazy, so nothing is fetched or cached until it is subscribed. A failed request
   * leaves the cache untouched.
   */
  private final Single<Filter> fetchCategoryFilters(long shopId, long childCategoryId) {
    FilterRepositoryImpl repository = this;
    Single<Filter> observable = getFilters(shopId, childCategoryId)
                            .doOnSuccess(filter -> cacheCategoryFilter(repository, filter));
    Intrinsics.checkNotNullExpressionValue(observable, "loadFilter(shopId, child\u2026goryFilters[it.id] = it }");

    return observable;
  }

  /**
   * The map key is the returned filter's own id, which later lookups compare with the requested
   * child category id.
   */
  private static final void cacheCategoryFilter(FilterRepositoryImpl owner, Filter filter) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Map<Long, Filter> filters = owner.categoryFilters;
    Long key = filter.getId();
    Intrinsics.checkNotNullExpressionValue(filter, "it");
    filters.put(key, filter);
  }

  /**
   * Chooses the request by screen type. Only FAVORITE, PRODUCT_SET, SALE and CATEGORY can be
   * fetched, and any search type throws at once. Favorite and category filters use the same
   * request but are stored in different maps.
   */
  private final Single<Filter> fetchFilter(long shopId, long childCategoryId, ProductsScreenType productsScreenType) {
    Single<Filter> observable;
    switch (productsScreenType) {
      case FAVORITE:
        observable = fetchFavoriteFilters(shopId, childCategoryId);
        break;
      case PRODUCT_SET:
      case SALE:
        observable = fetchProductSetFilters(childCategoryId);
        break;
      case CATEGORY:
        observable = fetchCategoryFilters(shopId, childCategoryId);
        break;
      case SEARCH:
      case SEARCH_ADD_TO_ORDER:
      case SEARCH_REPLACE_IN_ORDER:
        throw new IllegalStateException("search filter cannot be loaded".toString());
      default:
        throw new NoWhenBranchMatchedException();
    }
    return observable;
  }

  private final Single<Filter> fetchFavoriteFilters(long shopId, long childCategoryId) {
    FilterRepositoryImpl repository = this;
    Single<Filter> observable = getFilters(shopId, childCategoryId)
                            .doOnSuccess(filter -> cacheFavoriteFilter(repository, filter));
    Intrinsics.checkNotNullExpressionValue(observable, "loadFilter(shopId, child\u2026riteFilters[it.id] = it }");

    return observable;
  }

  private static final void cacheFavoriteFilter(FilterRepositoryImpl owner, Filter filter) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Map<Long, Filter> filters = owner.favoriteFilters;
    Long key = filter.getId();
    Intrinsics.checkNotNullExpressionValue(filter, "it");
    filters.put(key, filter);
  }

  /**
   * Ignores shopId. The request takes the current product set id from ProductRepository, read when
   * this method runs, plus the child category id.
   */
  private final Single<Filter> fetchProductSetFilters(long childCategoryId) {
    FilterRepositoryImpl repository = this;
    // doOnSuccess comes after observeOn, so the cache write happens on the Android main thread
    // rather than on the io thread.
    Single observable = serverApi.getProductSetFilters(productSetRepository.getCurrentSetId(), childCategoryId)
    .map(response -> toProductSetFilter(response))
    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .doOnSuccess(filter -> cacheProductSetFilter(repository, filter));
    Intrinsics.checkNotNullExpressionValue(observable, "serverApi\n            .g\u2026tSetFilters[it.id] = it }");
    return observable;
  }

  /**
   * Product set responses carry a FilterFavoriteDTO and are mapped by CartMapper, unlike the
   * FilterDTO path in toFilter; a payload of another type fails the cast with ClassCastException.
   */
  private static final Filter toProductSetFilter(WebResponse it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return CartMapper.toDAO((FilterFavoriteDTO) it.getData());
  }

  private static final void cacheProductSetFilter(FilterRepositoryImpl owner, Filter filter) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Map<Long, Filter> filters = owner.productSetFilters;
    Long key = filter.getId();
    Intrinsics.checkNotNullExpressionValue(filter, "it");
    filters.put(key, filter);
  }

  /**
   * Builds the key from the query as it is right now. For example, a filter saved for shop 5,
   * category 7 under query A is not found by the same lookup once the holder holds query B.
   */
  private final SearchFilterKey createSearchFilterKey(long shopId, long childCategoryId) {
    return new FilterRepositoryImpl.SearchFilterKey(shopId, childCategoryId, this.searchQueryHolder.getQuery());
  }

  /**
   * Runs the network call on the io scheduler and delivers the mapped Filter on the Android main
   * thread. Callers add their own caching step.
   */
  private final Single<Filter> getFilters(long shopId, long childCategoryId) {
    Single observable = this.serverApi.getFilters(shopId, childCategoryId)
      .map(response -> toFilter(response))
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());
    Intrinsics.checkNotNullExpressionValue(observable, "serverApi\n            .g\u2026dSchedulers.mainThread())");
    return observable;
  }

  private static final Filter toFilter(WebResponse it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return FilterMapper.toDAO((FilterDTO) it.getData());
  }

  /**
   * Returns the cached loaded filter for this screen type, or null on a miss. It never starts a
   * request.
   */
  @Override
  public Filter getFilter(long shopId, long childCategoryId, ProductsScreenType type) {
    Intrinsics.checkNotNullParameter(type, "type");
    Filter filter;
    switch (type) {
      case FAVORITE:
        filter = this.favoriteFilters.get(childCategoryId);
        break;
      case PRODUCT_SET:
      case SALE:
        filter = this.productSetFilters.get(childCategoryId);
        break;
      case CATEGORY:
        filter = this.categoryFilters.get(childCategoryId);
        break;
      case SEARCH:
      case SEARCH_ADD_TO_ORDER:
      case SEARCH_REPLACE_IN_ORDER:
        filter = this.searchFilters.get(createSearchFilterKey(shopId, childCategoryId));
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return filter;
  }

  /**
   * Empties all eight caches without emitting on filterChanges, so subscribers are not told that
   * applied filters were dropped.
   */
  @Override
  public void clear() {
    this.favoriteFilters.clear();
    this.appliedFavoriteFilters.clear();
    this.productSetFilters.clear();
    this.appliedProductSetFilters.clear();
    this.categoryFilters.clear();
    this.appliedCategoryFilters.clear();
    this.searchFilters.clear();
    this.appliedSearchFilters.clear();
  }

  /**
   * Checks only the applied-filter maps, not the loaded filters, so it answers whether something
   * was applied for this category.
   */
  @Override
  public boolean hasFilter(long shopId, long childCategoryId, ProductsScreenType type) {
    Intrinsics.checkNotNullParameter(type, "type");
    switch (type) {
      case FAVORITE:
        if (this.appliedFavoriteFilters.get(childCategoryId) != null) {
          return true;
        }
        break;
      case PRODUCT_SET:
      case SALE:
        if (this.appliedProductSetFilters.get(childCategoryId) != null) {
          return true;
        }
        break;
      case CATEGORY:
        if (this.appliedCategoryFilters.get(childCategoryId) != null) {
          return true;
        }
        break;
      case SEARCH:
      case SEARCH_ADD_TO_ORDER:
      case SEARCH_REPLACE_IN_ORDER:
        if (this.appliedSearchFilters.get(createSearchFilterKey(shopId, childCategoryId)) != null) {
          return true;
        }
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return false;
  }

  /**
   * Stores a batch of loaded filters, each under its own id. For non-search types, a later filter
   * with the same id overwrites an earlier one.
   */
  @Override
  public void putFilters(long shopId, List<Filter> filters, ProductsScreenType type) {
    Intrinsics.checkNotNullParameter(filters, "filters");
    Intrinsics.checkNotNullParameter(type, "type");
    switch (type) {
      case FAVORITE:
        for (Filter filter : filters) {
          this.favoriteFilters.put(filter.getId(), filter);
        }
        break;
      case PRODUCT_SET:
      case SALE:
        for (Filter filter : filters) {
          this.productSetFilters.put(filter.getId(), filter);
        }
        break;
      case CATEGORY:
        for (Filter filter : filters) {
          this.categoryFilters.put(filter.getId(), filter);
        }
        break;
      case SEARCH:
      case SEARCH_ADD_TO_ORDER:
      case SEARCH_REPLACE_IN_ORDER:
        // Search entries use each filter's id as the category part of the key. The first filter
        // stored for a key is kept, so a repeated put under the same query does not replace it.
        for (Filter filter : filters) {
          SearchFilterKey searchFilterKey = createSearchFilterKey(shopId, filter.getId());
          if (!this.searchFilters.containsKey(searchFilterKey)) {
            this.searchFilters.put(searchFilterKey, filter);
          }
        }
        break;
      // Any other screen type stores nothing and raises no error.
      default:
        break;
    }
  }

  /**
   * Serves a cached Filter as Single.just. On a miss it returns the lazy fetch from fetchFilter,
   * which caches on success. A second call made before the first request succeeds still misses and
   * issues its own request.
   */
  @Override
  public Single<Filter> getFilterObservable(long shopId, long childCategoryId, ProductsScreenType productsScreenType) {
    Filter filter;
    Single observable;
    Intrinsics.checkNotNullParameter(productsScreenType, "type");
    switch (productsScreenType) {
      case FAVORITE: {
        filter = (Filter) this.favoriteFilters.get(childCategoryId);
        if (filter == null) {
          observable = fetchFilter(shopId, childCategoryId, productsScreenType);
        } else{
        observable = Single.just(filter);
        Intrinsics.checkNotNullExpressionValue(observable, "{\n                    Si\u2026filter)\n                }");
        }
        break;
      }
      case PRODUCT_SET:
      case SALE:
        filter = this.productSetFilters.get(Long.valueOf(childCategoryId));
        if (filter == null) {
          observable = fetchFilter(shopId, childCategoryId, productsScreenType);
        } else{
        observable = Single.just(filter);
        Intrinsics.checkNotNullExpressionValue(observable, "{\n                    Si\u2026filter)\n                }");
        }
        break;
      case CATEGORY: {
        filter = this.categoryFilters.get(Long.valueOf(childCategoryId));
        if (filter == null) {
          observable = fetchFilter(shopId, childCategoryId, productsScreenType);
        } else{
        observable = Single.just(filter);
        Intrinsics.checkNotNullExpressionValue(observable, "{\n                    Si\u2026filter)\n                }");
        }
        break;
      }

    case SEARCH:
    case SEARCH_ADD_TO_ORDER:
    case SEARCH_REPLACE_IN_ORDER:
        // Search filters can only come from putFilters, so asking to load one throws instead of
        // returning a Single.
        throw new IllegalStateException("search filter cannot be loaded".toString());
    default:
      throw new NoWhenBranchMatchedException();
  }
    return observable;
  }

  /**
   * Drops the applied filter for this category and screen type; shopId matters only for the search
   * types.
   */
  @Override
  public void removeFilter(long shopId, long childCategoryId, ProductsScreenType productsScreenType) {
    Intrinsics.checkNotNullParameter(productsScreenType, "type");
    switch (productsScreenType) {
      case FAVORITE:
        this.appliedFavoriteFilters.remove(Long.valueOf(childCategoryId));
        break;
      case PRODUCT_SET:
      case SALE:
        this.appliedProductSetFilters.remove(Long.valueOf(childCategoryId));
        break;
      case CATEGORY:
        this.appliedCategoryFilters.remove(Long.valueOf(childCategoryId));
        break;
      case SEARCH:
      case SEARCH_ADD_TO_ORDER:
      case SEARCH_REPLACE_IN_ORDER:
        this.appliedSearchFilters.remove(createSearchFilterKey(shopId, childCategoryId));
        break;
      default:
        break;
    }
    // Emits even when nothing was stored for the key, so subscribers get a change event for every
    // call.
    getFilterChanges().onNext(new Pair(Long.valueOf(childCategoryId), productsScreenType));
  }

  /**
   * The map key comes from appliedFilter.getChildCategoryId(), not from a separate argument. A
   * second save for the same key replaces the first.
   */
  @Override
  public void saveAppliedFilter(long shopId, AppliedFilter appliedFilter, ProductsScreenType type) {
    Intrinsics.checkNotNullParameter(appliedFilter, "appliedFilter");
    Intrinsics.checkNotNullParameter(type, "type");
    switch (type) {
      case FAVORITE:
        this.appliedFavoriteFilters.put(appliedFilter.getChildCategoryId(), appliedFilter);
        break;
      case PRODUCT_SET:
      case SALE:
        this.appliedProductSetFilters.put(appliedFilter.getChildCategoryId(), appliedFilter);
        break;
      case CATEGORY:
        this.appliedCategoryFilters.put(appliedFilter.getChildCategoryId(), appliedFilter);
        break;
      case SEARCH:
      case SEARCH_ADD_TO_ORDER:
      case SEARCH_REPLACE_IN_ORDER:
        this.appliedSearchFilters.put(createSearchFilterKey(shopId, appliedFilter.getChildCategoryId()), appliedFilter);
        break;
      default:
        break;
    }
    // Emitted after the map write, so a subscriber that reads getAppliedFilter while handling the
    // event already sees the new value.
    getFilterChanges().onNext(new Pair(Long.valueOf(appliedFilter.getChildCategoryId()), type));
  }

  /**
   * Returns the applied filter, or null when none was saved for the key.
   */
  @Override
  public AppliedFilter getAppliedFilter(long shopId, long childCategoryId, ProductsScreenType type) {
    Intrinsics.checkNotNullParameter(type, "type");
    AppliedFilter appliedFilter;
    switch (type) {
      case FAVORITE:
        appliedFilter = this.appliedFavoriteFilters.get(childCategoryId);
        break;
      case PRODUCT_SET:
      case SALE:
        appliedFilter = this.appliedProductSetFilters.get(childCategoryId);
        break;
      case CATEGORY:
        appliedFilter = this.appliedCategoryFilters.get(childCategoryId);
        break;
      case SEARCH:
      case SEARCH_ADD_TO_ORDER:
      case SEARCH_REPLACE_IN_ORDER:
        appliedFilter = this.appliedSearchFilters.get(createSearchFilterKey(shopId, childCategoryId));
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return appliedFilter;
  }

  /**
   * Like getAppliedFilter, but it never returns null. On a miss it builds
   * AppliedFilter(childCategoryId, null, null, null) and does not store it, so hasFilter stays
   * false and each miss yields a new object.
   */
  @Override
  public AppliedFilter getAppliedFilterOrDefault(long shopId, long childCategoryId, ProductsScreenType productsScreenType) {
    Intrinsics.checkNotNullParameter(productsScreenType, "type");
    AppliedFilter appliedFilter;
    switch (productsScreenType) {
        case FAVORITE: {
            appliedFilter = (AppliedFilter) this.appliedFavoriteFilters.get(childCategoryId);
            if (appliedFilter == null) {
                appliedFilter = new AppliedFilter(childCategoryId, null, null, null);
                break;
            }
            break;
        }
        case PRODUCT_SET: case SALE: {
            appliedFilter = (AppliedFilter) this.appliedProductSetFilters.get(childCategoryId);
            if (appliedFilter == null) {
                appliedFilter = new AppliedFilter(childCategoryId, null, null, null);
                break;
            }
            break;
        }
        case CATEGORY: {
            appliedFilter = (AppliedFilter) this.appliedCategoryFilters.get(childCategoryId);
            if (appliedFilter == null) {
                appliedFilter = new AppliedFilter(childCategoryId, null, null, null);
                break;
            }
            break;
        }

        case SEARCH:
            case SEARCH_ADD_TO_ORDER:
            case SEARCH_REPLACE_IN_ORDER:
            appliedFilter = (AppliedFilter) this.appliedSearchFilters.get(createSearchFilterKey(shopId, childCategoryId));
            if (appliedFilter == null) {
                appliedFilter = new AppliedFilter(childCategoryId, null, null, null);
                break;
            }
            break;
        default:
            throw new NoWhenBranchMatchedException();
        }
        return appliedFilter;
    }

  /**
   * Returns the same subject on every call; removeFilter and saveAppliedFilter push into it
   * through this getter.
   */
  @Override
  public PublishSubject<Pair<Long, ProductsScreenType>> getFilterChanges() {
    return this.filterChanges;
    }

  // Search filters are kept per shop, category and the current search query.
  private static final class SearchFilterKey {

    /**
     * Two keys are equal only when shop id, child category id and query all match, which is what
     * equals and hashCode compare.
     */
    private final long shopId;
    private final long childCategoryId;
    private final String query;

    public SearchFilterKey(long shopId, long childCategoryId, String query) {
      Intrinsics.checkNotNullParameter(query, "query");
      this.shopId = shopId;
      this.childCategoryId = childCategoryId;
      this.query = query;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof SearchFilterKey)) {
        return false;
      }
      SearchFilterKey target = (SearchFilterKey) other;
      if (shopId != target.shopId) {
        return false;
      }
      if (childCategoryId != target.childCategoryId) {
        return false;
      }
      if (!Intrinsics.areEqual(query, target.query)) {
        return false;
      }
      return true;
    }

    /**
     * Combines the three fields with the usual multiplier of 31. For shop 1 and category 2 the
     * running value is 1, then 1*31+2 = 33. The result is 33*31 plus the query's hash, that is
     * 1023 plus that hash, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
      int result = Long.hashCode(shopId);
      result = result * 31 + Long.hashCode(childCategoryId);
      result = result * 31 + query.hashCode();
      return result;
    }

    @Override
    public String toString() {
        return "SearchFilterKey(shopId=" + shopId + ", childCategoryId=" + childCategoryId + ", query=" + query + ")";
    }
  }
}
