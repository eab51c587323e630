package ru.cynetro.igooods.ui.advertising.paging;

import androidx.annotation.NonNull;

import b.q.k_2;

import f.c.p;

import h.r;
import h.y.c.l_2;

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

/**
 * Paged source for one advertising. It shows two fixed header rows, then products fetched from the
 * repository at offsets shifted back by two.
 */
@SuppressWarnings("SameParameterValue")
public final class AdvertisingProductDataSource extends k_2<AdvertisingItem> {

    @NotNull
    private final l_2<Throwable, r> onError;

    @NotNull
    private final l_2<String, r> onRangeLoaded;

    @NotNull
    private final Advertising advertising;
    private final long itemListId;
    private final long sectionId;
    @NotNull
    private final AdvertisingRepository advertisingRepository;

    @NotNull
    private final f.c.v.a_2 compositeDisposable;

    public AdvertisingProductDataSource(
            @NotNull final Advertising advertising,
            final long itemListId,
            final long sectionId,
            @NotNull final AdvertisingRepository advertisingRepository,
            @NotNull final f.c.v.a_2 compositeDisposable,
            @NotNull final l_2<? super Throwable, r> onError,
            @NotNull final l_2<? super String, r> onRangeLoaded
    ) {

        this.advertising = advertising;
        this.itemListId = itemListId;
        this.sectionId = sectionId;
        this.advertisingRepository = advertisingRepository;
        this.compositeDisposable = compositeDisposable;
        this.onError = (l_2<Throwable, r>) onError;
        this.onRangeLoaded = (l_2<String, r>) onRangeLoaded;
    }

    private p<h.l_2<String, List<Product>>> loadProducts(final int offset, final int size) {
        return advertisingRepository.getAdvertisingProducts(itemListId, sectionId, offset, size);
    }

    @Override
    public void h(@NotNull final k_2.d_2 params, @NotNull final k_2.b_2<AdvertisingItem> callback) {
        if (NetworkUtils.INSTANCE.isNetworkAvailable()) {
            final List<AdvertisingItem> list = new ArrayList<>();

            //add header picture item to the first position
            list.add(new AdvertisingPictureItem(new AdvertisingPictureData(advertising.getId(), advertising.getPicture())));

            //add description item to the second position
            list.add(new AdvertisingInfoItem(new AdvertisingInfoData(advertising.getId(), advertising.getName(), null,true)));

            callback.a(list, 0);
        } else {
            // Without a network no rows are delivered, and onError receives null instead of a
            // Throwable, so handlers must accept null.
            final f.c.v.b_2 disposable = p
                    .s(() -> {
                        onError.c(null);
                        return r.a;
                    })
                    .C(f.c.u.b.a_2.a())
                    .z();

            // Adding it to the shared container lets clearing that container cancel the pending
            // callback.
            f.c.c0.a_2.a(disposable, compositeDisposable);
        }
    }

    @Override
    public void i(@NonNull k_2.g_2 params, @NonNull k_2.e_2<AdvertisingItem> callback) {
        //because the first two items are always the header picture and the description,
        //it is necessary to continue to load from the same place
        final p<h.l_2<String, List<Product>>> getProducts = loadProducts(params.a - 2, params.b);

        final p<h.l_2<String, List<AdvertisingItem>>> loading = getProducts
                .v(page -> {
                    final String pageInformation = page.c();

                    final List<Product> products = page.d();

                    int index = 0;
                    final List<AdvertisingItem> items = new ArrayList<>(products.size());
                    for (final Product product: products) {
                        // With params.a = 2, the repository offset is 0 and the products get
                        // indexes 1, 2, 3 and so on.
                        product.setIndex(index + params.a - 1);
                        product.setPromotionId(advertising.getId());
                        product.setPromotionName(advertising.getName());
                        product.setLocationId(ProductKind.PRODUCT_SET);
                        product.setItemListId(itemListId);

                        items.add(new AdvertisingProductItem(product));
                        index++;
                    }

                    return new h.l_2<>(pageInformation, items);
                })
                .l(page -> callback.a(page.d()))
                .w(f.c.u.b.a_2.a())
                .l(page -> onRangeLoaded.c(page.c()))
                .j(error -> onError.c(error));

        // Errors already reach onError above, so the subscribe error handler only swallows them.
        final f.c.v.b_2 disposable = f.c.c0.c_2.i(loading, IgnoreErrorHandler.instance, null, 2, null);

        f.c.c0.a_2.a(disposable, compositeDisposable);
    }
}
