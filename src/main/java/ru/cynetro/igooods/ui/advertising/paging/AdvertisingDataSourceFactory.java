package ru.cynetro.igooods.ui.advertising.paging;

import b.q.d_2;

import h.r;
import h.y.c.l_2;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.data.advertising.AdvertisingRepository;
import ru.cynetro.igooods.advertising.Advertising;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingItem;

/**
 * Each call creates a new data source and publishes it, so observers can reach the current source.
 */
public final class AdvertisingDataSourceFactory extends d_2.a_2<Integer, AdvertisingItem> {

    @NotNull
    private final androidx.lifecycle.r<AdvertisingProductDataSource> sourceLiveData;

    @NotNull
    private final AdvertisingRepository advertisingRepository;

    @NotNull
    private final l_2<Throwable, r> onError;

    @NotNull
    private final l_2<String, r> onRangeLoaded;

    @NotNull
    private final f.c.v.a_2 compositeDisposable;

    @NotNull
    private final Advertising advertising;
    private final long itemListId;
    private final long sectionId;

    public AdvertisingDataSourceFactory(
            @NotNull final Advertising advertising,
            final long itemListId,
            final long sectionId,
            @NotNull final AdvertisingRepository advertisingRepository,
            @NotNull final f.c.v.a_2 compositeDisposable,
            @NotNull final l_2<? super Throwable, r> onError,
            @NotNull final l_2<? super String, r> onRangeLoaded
    ) {
        this.sourceLiveData = new androidx.lifecycle.r<>();

        this.advertising = advertising;
        this.itemListId = itemListId;
        this.sectionId = sectionId;
        this.advertisingRepository = advertisingRepository;
        this.compositeDisposable = compositeDisposable;
        // The casts drop the wildcards so every source receives the same callbacks unchanged.
        this.onError = (l_2<Throwable, r>) onError;
        this.onRangeLoaded = (l_2<String, r>) onRangeLoaded;
    }

    @NotNull
    @Override
    public d_2<Integer, AdvertisingItem> a() {
        final AdvertisingProductDataSource dataSource = new AdvertisingProductDataSource(
                advertising,
                itemListId,
                sectionId,
                advertisingRepository,
                compositeDisposable,
                onError,
                onRangeLoaded
        );

        // Each new source replaces the previous one here; all sources share the repository,
        // container and callbacks.
        sourceLiveData.k(dataSource);

        return dataSource;
    }

    @NotNull
    public final androidx.lifecycle.r<AdvertisingProductDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
