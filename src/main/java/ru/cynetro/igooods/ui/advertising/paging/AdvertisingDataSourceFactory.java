/*
 * Builds the paging data sources for one advertising's product list. Each call to create makes a
 * fresh AdvertisingProductDataSource from the same advertising, list and section ids, repository,
 * disposable container and callbacks. It then publishes that source through sourceLiveData, so
 * observers can reach the current source, for example to invalidate it. Every source created
 * shares the one CompositeDisposable, so disposing it cancels the loads of all of them.
 */
package ru.cynetro.igooods.ui.advertising.paging;

import androidx.paging.DataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.data.advertising.AdvertisingRepository;
import ru.cynetro.igooods.advertising.Advertising;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingItem;

public final class AdvertisingDataSourceFactory extends DataSource.Factory<Integer, AdvertisingItem> {

    /**
     * Holds the latest source returned by create; it stays empty until create is first called.
     */
    @NotNull
    private final androidx.lifecycle.MutableLiveData<AdvertisingProductDataSource> sourceLiveData;

    @NotNull
    private final AdvertisingRepository advertisingRepository;

    @NotNull
    private final Function1<Throwable, Unit> onError;

    @NotNull
    private final Function1<String, Unit> onRangeLoaded;

    @NotNull
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;

    @NotNull
    private final Advertising advertising;
    private final long itemListId;
    private final long sectionId;

    public AdvertisingDataSourceFactory(
            @NotNull final Advertising advertising,
            final long itemListId,
            final long sectionId,
            @NotNull final AdvertisingRepository advertisingRepository,
            @NotNull final io.reactivex.disposables.CompositeDisposable compositeDisposable,
            @NotNull final Function1<? super Throwable, Unit> onError,
            @NotNull final Function1<? super String, Unit> onRangeLoaded
    ) {
        this.sourceLiveData = new androidx.lifecycle.MutableLiveData<>();

        this.advertising = advertising;
        this.itemListId = itemListId;
        this.sectionId = sectionId;
        this.advertisingRepository = advertisingRepository;
        this.compositeDisposable = compositeDisposable;
        // These unchecked casts let callers pass handlers declared for supertypes of Throwable or
        // String, while the fields keep the exact types the data source constructor takes.
        this.onError = (Function1<Throwable, Unit>) onError;
        this.onRangeLoaded = (Function1<String, Unit>) onRangeLoaded;
    }

    @NotNull
    @Override
    public DataSource<Integer, AdvertisingItem> create() {
        final AdvertisingProductDataSource dataSource = new AdvertisingProductDataSource(
                advertising,
                itemListId,
                sectionId,
                advertisingRepository,
                compositeDisposable,
                onError,
                onRangeLoaded
        );

        // postValue may be called from any thread; LiveData delivers the value on the main thread
        // later, and if several sources are posted before delivery, observers see only the last
        // one.
        sourceLiveData.postValue(dataSource);

        return dataSource;
    }

    @NotNull
    public final androidx.lifecycle.MutableLiveData<AdvertisingProductDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
