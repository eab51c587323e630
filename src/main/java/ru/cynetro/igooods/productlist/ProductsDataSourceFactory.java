/*
 * Keeps one set of loading dependencies and passes them unchanged to each ProductsDataSource it
 * creates. Every source therefore shares the same CompositeDisposable, onError handler and screen
 * settings. The Paging library calls create() whenever it needs a new source, for example after
 * the current one is invalidated. dataSourceLiveData lets observers reach the newest source.
 */
package ru.cynetro.igooods.productlist;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.cynetro.igooods.interactor.sort.IsPopularitySortChecker;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.cart2.CartRepository;
import ru.cynetro.igooods.catalog.view.SearchQueryHolder;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;

/**
 * Builds a fresh ProductsDataSource with the same dependencies on every call to create(), and hands
 * each new source to dataSourceLiveData.
 */
public final class ProductsDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, ProductWrapper> {
    private final ProductsScreenType screenType;
    private final ProductRepository productsRepository;
    private final CartRepository searchRepository;
    private final FilterRepository filterRepository;
    private final IsPopularitySortChecker isDefaultSortTypeInteractor;
    private final CompositeDisposable compositeDisposable;
    private final long sourceId;
    private final long searchSessionId;
    private final SearchQueryHolder searchQueryHolder;
    private final Function1<Throwable, Unit> onError;

    /**
     * Holds the most recently created source and stays empty until the first create() call.
     */
    private final androidx.lifecycle.MutableLiveData<ProductsDataSource> dataSourceLiveData = new androidx.lifecycle.MutableLiveData<>();

    public ProductsDataSourceFactory(
            ProductsScreenType screenType,
            ProductRepository productsRepository,
            CartRepository searchRepository,
            FilterRepository filterRepository,
            IsPopularitySortChecker isDefaultSortTypeInteractor,
            CompositeDisposable compositeDisposable,
            long sourceId,
            long searchSessionId,
            SearchQueryHolder searchQueryHolder,
            Function1<? super Throwable, Unit> onError) {
        this.screenType = screenType;
        this.productsRepository = productsRepository;
        this.searchRepository = searchRepository;
        this.filterRepository = filterRepository;
        this.isDefaultSortTypeInteractor = isDefaultSortTypeInteractor;
        this.compositeDisposable = compositeDisposable;
        this.sourceId = sourceId;
        this.searchSessionId = searchSessionId;
        this.searchQueryHolder = searchQueryHolder;
        // The wildcard is narrowed for storage; the handler is only ever invoked with Throwable
        // values.
        this.onError = (Function1<Throwable, Unit>) onError;
    }

    @Override
    public androidx.paging.DataSource<Integer, ProductWrapper> create() {
        ProductsDataSource productsDataSource = new ProductsDataSource(
                screenType,
                productsRepository,
                searchRepository,
                filterRepository,
                isDefaultSortTypeInteractor,
                compositeDisposable,
                sourceId,
                searchSessionId,
                searchQueryHolder,
                onError
        );
        // postValue delivers the value asynchronously on the main thread, so observers see the new
        // source only after create() has returned. If create() runs twice before delivery, only
        // the later source is delivered.
        dataSourceLiveData.postValue(productsDataSource);
        return productsDataSource;
    }

    /**
     * Returned as the mutable instance itself; callers can observe it to get the current source.
     */
    public final androidx.lifecycle.MutableLiveData<ProductsDataSource> getDataSourceLiveData() {
        return dataSourceLiveData;
    }
}
