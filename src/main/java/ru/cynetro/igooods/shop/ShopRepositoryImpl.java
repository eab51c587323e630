/*
 * Keeps the currently selected shop and loads shops from the server. The selection is read from
 * the local shop database at construction. setSelectedShop writes any non-null shop back to the
 * database as well as updating the in-memory field. getShop looks for the shop among those near
 * the selected address, falls back to fetching it by id, and selects whichever it finds, while
 * searchShops only maps the nearby list. getShopAddress and getShopTitle require a selection, and
 * getShopId returns 0 without one.
 */
package ru.cynetro.igooods.shop;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.mapper.place.ShopMapperKt;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.shop.dto.ShopWrapperDTO;
import ru.cynetro.igooods.shop.dto.ShopsDTO;

public final class ShopRepositoryImpl implements ShopRepository {
    private final ServerApi serverApi;
    private final CheckoutModel deliveryInfoRepository;
    private final ru.cynetro.igooods.data.local.database.shop.ShopRepository shopDatabaseRepository;
    /**
     * In-memory current selection; it is null whenever the database returned no shop and none has
     * been selected since.
     */
    private Shop shop;

    public ShopRepositoryImpl(ServerApi serverApi, CheckoutModel deliveryInfoRepository, ru.cynetro.igooods.data.local.database.shop.ShopRepository shopDatabaseRepository) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
        Intrinsics.checkNotNullParameter(shopDatabaseRepository, "shopDatabaseRepository");
        this.serverApi = serverApi;
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.shopDatabaseRepository = shopDatabaseRepository;
        // Seeds the selection from the database so a previously inserted shop is current
        // immediately; the cast requires get to return a Shop or null.
        this.shop = (Shop) shopDatabaseRepository.get();
    }

    /**
     * Fallback for getShop: any error from the nearby-shop lookup, including no match, is dropped
     * and the shop is requested by id instead.
     */
    private static final SingleSource fetchShopById(ShopRepositoryImpl this$0, long shopId, Throwable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.serverApi.getShop(shopId).map(ShopRepositoryImpl::toShopDao);
    }

    /**
     * Unwraps the single-shop payload and maps it to the app Shop model.
     */
    private static final Shop toShopDao(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ShopMapperKt.toDAO(((ShopWrapperDTO) it.getData()).getShop());
    }

    /**
     * Runs on success in getShop, so the found shop is persisted and becomes the current
     * selection.
     */
    private static final void selectShop(ShopRepositoryImpl this$0, Shop it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setSelectedShop(it);
    }

    private static final List toShopDaos(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (List) ShopMapperKt.toDAO(it);
    }

    private static final List extractItems(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ((ShopsDTO) it.getData()).getItems();
    }

    /**
     * Does extractItems and toShopDaos in one step, for use in getShop.
     */
    private static final List toShopDaoList(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ShopMapperKt.toDAO(((ShopsDTO) it.getData()).getItems());
    }

    /**
     * Filter predicate matching a shop by exact id.
     */
    private static final boolean hasId(long shopId, Shop it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getId() == shopId;
    }

    @Override
    public void setSelectedShop(Shop value) {
        // A null value clears only the in-memory selection; the database is not touched, so its
        // stored shop stays.
        if (value != null) {
            this.shopDatabaseRepository.insert(value);
        }
        this.shop = value;
    }


    @Override
    public Shop getSelectedShop() {
        return this.shop;
    }

    @Override
    public String getShopTitle() {
        // Throws IllegalStateException through getShopAddress when no shop is selected.
        return getShopAddress().getGroupEn();
    }

    @Override
    public Shop getShopAddress() {
        // Read into a local so the null check and the return see the same value.
        Shop shop = this.shop;
        if (shop == null) {
            throw new IllegalStateException("shop property must be initialized");
        }
        return shop;
    }

    @Override
    public Single<Shop> getShop(long shopId) {
        // Precondition: a selected day address must exist, otherwise checkNotNull throws before
        // any request is made.
        Address address = this.deliveryInfoRepository.getSelectedDay();
        Intrinsics.checkNotNull(address);
        Coordinate coordinate = address.getCoordinate();
        ShopRepositoryImpl shopRepositoryImpl = this;
        // Exactly one matching nearby shop is selected locally. Zero or several matches make
        // singleOrError fail, as does a failed list request, and onErrorResumeNext then fetches
        // the shop by id. Example: with nearby ids [3, 7], shopId 7 resolves locally, while shopId
        // 9 triggers the by-id request. Either way, doOnSuccess stores the result as the selection
        // before it is delivered on the main thread.
        Single p2 = this.serverApi.getShops(coordinate.getLat(), coordinate.getLng()).map(ShopRepositoryImpl::toShopDaoList).toObservable().flatMapIterable(ShopListUnwrapper.INSTANCE).filter(
                candidate -> hasId(shopId, (Shop) candidate)
        ).singleOrError().onErrorResumeNext(
                error -> fetchShopById(shopRepositoryImpl, shopId, (Throwable) error)
        ).doOnSuccess(
                candidate -> selectShop(shopRepositoryImpl, (Shop) candidate)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(p2, "deliveryInfoRepository.g\u2026s.mainThread())\n        }");
        return p2;
    }

    @Override
    public Single<List<Shop>> searchShops(Coordinate userLocation) {
        Intrinsics.checkNotNullParameter(userLocation, "userLocation");
        // Maps the nearby shops without filtering or selecting any of them; the work runs on io
        // and results arrive on the main thread.
        Single p2 = this.serverApi.getShops(userLocation.getLat(), userLocation.getLng()).map(ShopRepositoryImpl::extractItems).map(ShopRepositoryImpl::toShopDaos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(p2, "serverApi.getShops(userL\u2026dSchedulers.mainThread())");
        return p2;
    }

    // Falls back to 0 when no shop has been selected yet.
    @Override
    public long getShopId() {
        long shopId;
        // Any exception from getShopAddress, such as the missing-selection IllegalStateException,
        // becomes 0, so callers cannot tell this case apart from a shop whose id is 0.
        try {
            shopId = getShopAddress().getId();
        } catch (Exception e) {
            shopId = 0;
        }

        return shopId;
    }

    /**
     * Rejects a null list through Intrinsics and otherwise returns it unchanged.
     */
    private static final Iterable checkList(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    // Hands the list back as an Iterable so the stream can be flattened into its items.
    public static Iterable unwrapList(List $this$unwrap) {
        // Called by ShopListUnwrapper for the null check; the same list is then returned.
        checkList($this$unwrap);
        return $this$unwrap;
    }
}
