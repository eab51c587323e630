/*
 * Pages a product list for the Android Paging library by position, fetching each page from
 * ProductRepository through RxJava Singles. The initial load zips an optional product-line request
 * with the first regular page, puts up to two product-line items in front, and records how many it
 * put there in productLineCount. Later range loads subtract that count to turn list positions back
 * into repository offsets. Every subscription joins the shared CompositeDisposable, and failures
 * go to onError. Products are numbered from 1 across pages through setIndex.
 */
package ru.cynetro.igooods.productlist;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import ru.cynetro.igooods.interactor.sort.IsPopularitySortChecker;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.cart2.CartRepository;
import ru.cynetro.igooods.advertising.ProductKind;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.catalog.view.SearchQueryHolder;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProductsDataSource extends androidx.paging.PositionalDataSource<ProductWrapper> {

    private final ProductsScreenType screenType;
    private final ProductRepository productsRepository;
    /**
     * Read only through getItems(), whose result goes to filterProducts on the SEARCH_ADD_TO_ORDER
     * and SEARCH_REPLACE_IN_ORDER screens.
     */
    private final CartRepository searchRepository;
    private final FilterRepository filterRepository;
    private final IsPopularitySortChecker isDefaultSortTypeInteractor;
    private final CompositeDisposable compositeDisposable;
    /**
     * Passed to every repository call and to the filter check, whatever the screen type.
     */
    private final long sourceId;
    /**
     * Used only by the search calls and by hasFilters.
     */
    private final long searchSessionId;
    private final SearchQueryHolder searchQueryHolder;
    private final Function1<Throwable, Unit> onError;

    // Number of product-line items put ahead of the first page; range loads are shifted back by it.
    private AtomicInteger productLineCount = new AtomicInteger(0);

    public ProductsDataSource(
            ProductsScreenType screenType,
            ProductRepository productsRepository,
            CartRepository searchRepository,
            FilterRepository filterRepository,
            IsPopularitySortChecker isDefaultSortTypeInteractor,
            CompositeDisposable compositeDisposable,
            long sourceId,
            long searchSessionId,
            SearchQueryHolder searchQueryHolder,
            Function1<? super Throwable, Unit> onError
    ) {
        this.screenType = screenType;
        this.productsRepository = productsRepository;
        this.searchRepository = searchRepository;
        this.filterRepository = filterRepository;
        this.isDefaultSortTypeInteractor = isDefaultSortTypeInteractor;
        this.compositeDisposable = compositeDisposable;
        this.sourceId = sourceId;
        this.searchSessionId = searchSessionId;
        this.searchQueryHolder = searchQueryHolder;
        // Narrowing the wildcard is sound here because onError is only ever invoked with Throwable
        // values.
        this.onError = (Function1<Throwable, Unit>) onError;
    }

    /**
     * Emits an empty list, so the zip in loadCombinedPage still has a product-line source when a
     * screen has no product line.
     */
    private Single<List<Product>> emptyPage() {
        Single<List<Product>> result = Single.just(CollectionsKt.emptyList());
        return result;
    }

    /**
     * Only CATEGORY can add product-line items, and the other six constants yield an empty list.
     * All seven enum constants have a case, so default is reached only by a constant added without
     * one.
     */
    private Single<List<Product>> loadProductLine() {
        switch (screenType) {
            case CATEGORY:
                return loadCategoryProducts();
            case SEARCH:
                return emptyPage();
            case PRODUCT_SET:
                return emptyPage();
            case SALE:
                return emptyPage();
            case SEARCH_ADD_TO_ORDER:
                return emptyPage();
            case SEARCH_REPLACE_IN_ORDER:
                return emptyPage();
            case FAVORITE:
                return emptyPage();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private Single<List<Product>> loadCategoryProducts() {
        Single<List<Product>> result;
        // Product-line items are left out when a filter is active or the sort is not popularity.
        // The count is reset to 0 here, and the zip in loadCombinedPage writes 0 again from the
        // empty list.
        if (hasFilters() || isNotDefaultSort()) {
            productLineCount.set(0);
            result = emptyPage();
        } else {
            result = productsRepository.getCategoryProducts(sourceId)
                    .map(it -> {
                        List<Product> list = new ArrayList<>();
                        int index = 0;
                        for (Product product : it) {
                            // Each fetched product is changed in place: its campaign id becomes
                            // its promotion id, and its location is set to PRODUCT_LINE.
                            product.setPromotionId(product.getCampaignId());
                            product.setLocationId(ProductKind.PRODUCT_LINE);
                            list.add(product);
                            index++;
                        }
                        return list;
                    });
        }
        return result;
    }

    /**
     * Fetches loadSize products from a repository offset, not a list position. The search screens
     * read the query from searchQueryHolder on each call, so a page uses the query current at load
     * time.
     */
    private Single<List<Product>> loadProducts(int startPosition, int loadSize) {
        switch (screenType) {
            case CATEGORY:
                return productsRepository.getPagedProducts(sourceId, startPosition, loadSize);
            case SEARCH:
                return productsRepository.searchProducts(
                        searchSessionId,
                        searchQueryHolder.getQuery(),
                        sourceId,
                        startPosition,
                        loadSize
                );
            case PRODUCT_SET:
                return productsRepository.getProductsSorted(sourceId, startPosition, loadSize, ProductsScreenType.PRODUCT_SET);
            case SALE:
                return productsRepository.getProductsSorted(sourceId, startPosition, loadSize, ProductsScreenType.SALE);
            // Both order-search screens make the same call, passing the current cart items along
            // with the query.
            case SEARCH_ADD_TO_ORDER:
                return productsRepository.filterProducts(
                        searchSessionId,
                        searchQueryHolder.getQuery(),
                        sourceId,
                        startPosition,
                        loadSize,
                        searchRepository.getItems()
                );
            case SEARCH_REPLACE_IN_ORDER:
                return productsRepository.filterProducts(
                        searchSessionId,
                        searchQueryHolder.getQuery(),
                        sourceId,
                        startPosition,
                        loadSize,
                        searchRepository.getItems()
                );
            case FAVORITE: {
                return productsRepository.getRecommendedProducts(sourceId, startPosition, loadSize);
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private boolean hasFilters() {
        return (
                filterRepository.hasFilter(
                        searchSessionId,
                        sourceId,
                        screenType
                )
        );
    }

    /**
     * True when any sort other than popularity is selected.
     */
    private boolean isNotDefaultSort() {
        return !isDefaultSortTypeInteractor.isPopularitySelected();
    }

    // The first page starts with at most two product-line items followed by the regular products.
    private Single<List<Product>> loadCombinedPage(int startPosition, int loadSize) {
        // zip subscribes to both Singles and combines them only when both succeed. If either
        // fails, the whole first page fails and onError receives that error.
        Single<List<Product>> combined = Single.zip(
                loadProductLine(),
                loadProducts(startPosition, loadSize),
                (productLineProducts, products) -> {
                    List<Product> combinedProducts = new ArrayList<>();
                    combinedProducts.addAll(CollectionsKt.take(productLineProducts, 2));
                    // Set before the regular products are appended, so it counts only product-line
                    // items: 0, 1 or 2. With 5 category items it is 2.
                    productLineCount.set(combinedProducts.size());
                    combinedProducts.addAll(products);
                    return combinedProducts;
                }
        );
        return combined;
    }

    /**
     * Initial load: always starts at position 0 with size params.requestedLoadSize. On failure only
     * onError runs, and the callback is not called.
     */
    @Override
    public void loadInitial(androidx.paging.PositionalDataSource.LoadInitialParams params, androidx.paging.PositionalDataSource.LoadInitialCallback<ProductWrapper> callback) {
        // The subscription joins the shared CompositeDisposable, so disposing it cancels a load in
        // flight and the callback then never runs.
        DisposableKt.addTo(
                io.reactivex.rxkotlin.SubscribersKt.subscribeBy(
                        loadCombinedPage(0, params.requestedLoadSize),
                        it -> {
                            onError.invoke(it);
                            return Unit.INSTANCE;
                        },
                        it -> {
                            List<ProductWrapper> outList = new ArrayList<>();
                            int index = 0;
                            for (Product product : it) {
                                // Indices are 1-based over the whole page, product-line items
                                // included: with 2 line items and 20 products they run from 1 to
                                // 22.
                                product.setIndex(index + 1);
                                outList.add(new ProductWrapper(product));
                                index++;
                            }
                            // Reports the page at position 0 without giving a total item count.
                            callback.onResult(outList, 0);
                            return Unit.INSTANCE;
                        }
                ),
                compositeDisposable
        );
    }

    /**
     * Range load: params.startPosition is a list position that includes the product-line items. It
     * is shifted back by the count set during the initial load.
     */
    @Override
    public void loadRange(androidx.paging.PositionalDataSource.LoadRangeParams params, androidx.paging.PositionalDataSource.LoadRangeCallback<ProductWrapper> callback) {
        DisposableKt.addTo(
                io.reactivex.rxkotlin.SubscribersKt.subscribeBy(
                        loadProducts(params.startPosition - productLineCount.get(), params.loadSize),
                        it -> {
                            onError.invoke(it);
                            return Unit.INSTANCE;
                        },
                        it -> {
                            List<ProductWrapper> outList = new ArrayList<>();
                            int index = 0;
                            for (Product product : it) {
                                // Uses the unshifted position so numbering continues from the
                                // first page: position 22 gives indices 23, 24 and so on.
                                product.setIndex(index + params.startPosition + 1);
                                outList.add(new ProductWrapper(product));
                                index++;
                            }
                            callback.onResult(outList);
                            return Unit.INSTANCE;
                        }
                ),
                compositeDisposable
        );
    }
}
