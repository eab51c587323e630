/*
 * Positional paging source that puts two fixed header rows ahead of an advertising's products.
 * loadInitial supplies the picture row at position 0 and the info row at position 1 without any
 * network request. loadRange fetches products for later positions, shifting each position by two
 * to get the repository offset, and tags every product with promotion data before wrapping it.
 * Page information goes to onRangeLoaded, failures go to onError, and every subscription joins the
 * shared CompositeDisposable.
 */
package ru.cynetro.igooods.ui.advertising.paging;

import androidx.annotation.NonNull;

import androidx.paging.PositionalDataSource;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.data.advertising.AdvertisingRepository;
import ru.cynetro.igooods.advertising.Advertising;
import ru.cynetro.igooods.advertising.ProductKind;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.advertising.data.AdvertisingInfoData;
import ru.cynetro.igooods.ui.advertising.data.AdvertisingPictureData;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingInfoItem;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingItem;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingPictureItem;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingProductItem;
import ru.cynetro.igooods.util.NetworkUtils;

@SuppressWarnings("SameParameterValue")
public final class AdvertisingProductDataSource extends PositionalDataSource<AdvertisingItem> {

    /**
     * Runs on the main thread with the failure, or with null when loadInitial finds no network, so
     * implementations must accept null.
     */
    @NotNull
    private final Function1<Throwable, Unit> onError;

    @NotNull
    private final Function1<String, Unit> onRangeLoaded;

    @NotNull
    private final Advertising advertising;
    private final long itemListId;
    private final long sectionId;
    @NotNull
    private final AdvertisingRepository advertisingRepository;

    @NotNull
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public AdvertisingProductDataSource(
            @NotNull final Advertising advertising,
            final long itemListId,
            final long sectionId,
            @NotNull final AdvertisingRepository advertisingRepository,
            @NotNull final io.reactivex.disposables.CompositeDisposable compositeDisposable,
            @NotNull final Function1<? super Throwable, Unit> onError,
            @NotNull final Function1<? super String, Unit> onRangeLoaded
    ) {

        this.advertising = advertising;
        this.itemListId = itemListId;
        this.sectionId = sectionId;
        this.advertisingRepository = advertisingRepository;
        this.compositeDisposable = compositeDisposable;
        this.onError = (Function1<Throwable, Unit>) onError;
        this.onRangeLoaded = (Function1<String, Unit>) onRangeLoaded;
    }

    /**
     * The repository returns a pair of page information and products for the given offset and
     * size; nothing runs until loadRange subscribes.
     */
    private Single<kotlin.Pair<String, List<Product>>> loadProducts(final int offset, final int size) {
        return advertisingRepository.getAdvertisingProducts(itemListId, sectionId, offset, size);
    }

    @Override
    public void loadInitial(@NotNull final PositionalDataSource.LoadInitialParams params, @NotNull final PositionalDataSource.LoadInitialCallback<AdvertisingItem> callback) {
        if (NetworkUtils.INSTANCE.isNetworkAvailable()) {
            final List<AdvertisingItem> list = new ArrayList<>();

            //add header picture item to the first position
            list.add(new AdvertisingPictureItem(new AdvertisingPictureData(advertising.getId(), advertising.getPicture())));

            //add description item to the second position
            list.add(new AdvertisingInfoItem(new AdvertisingInfoData(advertising.getId(), advertising.getName(), null,true)));

            // Passing position 0 with no total count makes the next loadRange start at position 2,
            // right after the two header rows.
            callback.onResult(list, 0);
        } else {
            // Offline, this branch never calls callback.onResult; onError instead receives null,
            // delivered through a Single subscribed on the main thread.
            final io.reactivex.disposables.Disposable disposable = Single
                    .fromCallable(() -> {
                        onError.invoke(null);
                        return Unit.INSTANCE;
                    })
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe();

            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, compositeDisposable);
        }
    }

    /**
     * Worked shift: a startPosition of 22 with a loadSize of 20 asks the repository for offset 20
     * and size 20, which fills list positions 22 to 41.
     */
    @Override
    public void loadRange(@NonNull PositionalDataSource.LoadRangeParams params, @NonNull PositionalDataSource.LoadRangeCallback<AdvertisingItem> callback) {
        //because the first two items are always the header picture and the description,
        //it is necessary to continue to load from the same place
        final Single<kotlin.Pair<String, List<Product>>> getProducts = loadProducts(params.startPosition - 2, params.loadSize);

        // Order matters here. map and callback.onResult run on whatever thread the repository's
        // Single emits on, but after observeOn both onRangeLoaded and onError run on the main
        // thread. On failure the callback receives nothing, and only onError is told.
        final Single<kotlin.Pair<String, List<AdvertisingItem>>> loading = getProducts
                .map(page -> {
                    final String pageInformation = page.getFirst();

                    final List<Product> products = page.getSecond();

                    // Counts positions within this page; combined with startPosition it gives each
                    // product a 1-based index over all products, so a startPosition of 22 gives
                    // the first product index 21.
                    int index = 0;
                    final List<AdvertisingItem> items = new ArrayList<>(products.size());
                    for (final Product product: products) {
                        // With params.startPosition = 2, the repository offset is 0 and the
                        // products get indexes 1, 2, 3 and so on.
                        product.setIndex(index + params.startPosition - 1);
                        // This stamps the Product objects the repository returned with the
                        // advertising's id and name, the PRODUCT_SET kind and the list id.
                        product.setPromotionId(advertising.getId());
                        product.setPromotionName(advertising.getName());
                        product.setLocationId(ProductKind.PRODUCT_SET);
                        product.setItemListId(itemListId);

                        items.add(new AdvertisingProductItem(product));
                        index++;
                    }

                    return new kotlin.Pair<>(pageInformation, items);
                })
                .doOnSuccess(page -> callback.onResult(page.getSecond()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(page -> onRangeLoaded.invoke(page.getFirst()))
                .doOnError(error -> onError.invoke(error));

        // doOnError already reports errors, so this handler swallows them and RxJava does not
        // treat them as unhandled; the success handler does nothing because items are delivered in
        // doOnSuccess.
        final io.reactivex.disposables.Disposable disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(loading, IgnoreErrorHandler.instance, page -> Unit.INSTANCE);

        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, compositeDisposable);
    }
}
