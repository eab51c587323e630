/*
 * Fetches products for categories, orders, product sets, search and favourites from ServerApi,
 * mapping each response into domain products. Every paged list query follows the same recipe: the
 * shop id from ShopRepository, the applied filter from FilterRepository for a screen type, and a
 * sort built from the current sort setting, all packed into ProductsParams. Favourite toggling is
 * optimistic. getProductAsync emits the expected state on a PublishSubject, delays the server
 * call, and hands the request to FavoriteDiffHolder, so a newer toggle on the same model cancels
 * the older one. clear delegates to the holder.
 */
package ru.cynetro.igooods.data.product

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.cynetro.igooods.order.cart.CartRepository
import ru.cynetro.igooods.catalog.order.CatalogSort
import ru.cynetro.igooods.catalog.order.SortInfo
import ru.cynetro.igooods.catalog.sort.SortField
import ru.cynetro.igooods.catalog.sort.SortOrder
import ru.cynetro.igooods.domain.repository.filter.FilterRepository
import ru.cynetro.igooods.data.product2.ProductRepository as ProductSetRepository
import ru.cynetro.igooods.cart.FavoriteDiffHolder
import ru.cynetro.igooods.favorite.FavoriteResult
import ru.cynetro.igooods.interactor.sort.GetCurrentSortTypeInteractor
import ru.cynetro.igooods.mapper.advertising.AdvertisingMapper
import ru.cynetro.igooods.mapper.product.ProductMapper
import ru.cynetro.igooods.mapper.serviceinfo.OrderMapper
import ru.cynetro.igooods.network.ServerApi
import ru.cynetro.igooods.product.DetailedProducts
import ru.cynetro.igooods.product.FullProduct
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.productlist.ProductsScreenType
import ru.cynetro.igooods.products.params.ProductsParams
import ru.cynetro.igooods.request.AddOrRemoveProductFromFavouriteParams
import ru.cynetro.igooods.request.ReportProductErrorParams
import ru.cynetro.igooods.request.UpdateCommentToProductParams
import ru.cynetro.igooods.shop.ShopRepository

class ProductRepositoryImpl(
    private val serverApi: ServerApi,
    private val cartRepository: CartRepository,
    private val shopRepository: ShopRepository,
    private val favoriteDiffHolder: FavoriteDiffHolder,
    private val filterRepository: FilterRepository,
    private val productSetRepository: ProductSetRepository,
    private val getCurrentSortTypeInteractor: GetCurrentSortTypeInteractor
) : ProductRepository {

    override fun clear() {
        favoriteDiffHolder.clear()
    }

    override fun getCategoryProducts(categoryId: Long): Single<List<Product>> {
        // Sends no filter, sort or paging parameters, unlike getPagedProducts.
        return serverApi.getProductLine(getShopId(), categoryId, true).map { ProductMapper.toDAO(it.data) }
    }

    override fun getOrderProducts(orderNumber: Long): Single<DetailedProducts> {
        return serverApi.getOrderProducts(orderNumber).map { ProductMapper.toDAO(it.data) }
    }

    /**
     * Uses the caller's shopId, not the current shop from ShopRepository.
     */
    override fun getProduct(shopId: Long, productId: Long): Single<FullProduct> {
        return serverApi.getProduct(shopId, productId).map { ProductMapper.toFullProductDAO(it.data) }
    }

    override fun getPagedProducts(categoryId: Long, page: Int, limit: Int): Single<List<Product>> {
        val shopId = getShopId()
        // The filter is looked up under the CATEGORY screen type; search and favourites pass their
        // own types.
        val filterInfo = filterRepository.getAppliedFilterOrDefault(shopId, categoryId, ProductsScreenType.CATEGORY)
        val sortInfo = buildSortParams()
        // ProductsParams takes limit first, then page.
        val params = ProductsParams(limit, page, filterInfo, sortInfo)
        return serverApi.getProducts(shopId, categoryId, params.queryParams, params.multipleFilterQueryParams)
            .map { ProductMapper.toDAO(it.data) }
    }

    override fun getProductsSorted(
        categoryId: Long,
        page: Int,
        limit: Int,
        type: ProductsScreenType
    ): Single<List<Product>> {
        val shopId = getShopId()
        val filterInfo = filterRepository.getAppliedFilterOrDefault(shopId, categoryId, type)
        val sortInfo = buildSortParams()
        val params = ProductsParams(limit, page, filterInfo, sortInfo)
        // The set id is read once, so the request and the itemListId stamped on each product
        // always match.
        val setId = productSetRepository.currentSetId
        return serverApi.getProductSetProducts(setId, categoryId, params.queryParams, params.multipleFilterQueryParams)
            .map { AdvertisingMapper.toDAO(it.data).products }
            .map {
                // Each product is mutated in place to carry the set id and is returned as the same
                // object.
                it.map { product ->
                    product.itemListId = setId
                    product
                }
            }
    }

    override fun searchProducts(shopId: Long, query: String, categoryId: Long, page: Int, limit: Int): Single<List<Product>> {
        return searchProductsInner(shopId, query, categoryId, page, limit)
    }

    private fun searchProductsInner(
        shopId: Long,
        text: String,
        categoryId: Long,
        page: Int,
        limit: Int
    ): Single<List<Product>> {
        // The filter is read under the SEARCH screen type, the same type the response's filters
        // are stored under.
        val filterInfo = filterRepository.getAppliedFilterOrDefault(shopId, categoryId, ProductsScreenType.SEARCH)
        val sortInfo = buildSortParams()
        val params = ProductsParams(limit, page, filterInfo, sortInfo)
        // On success, the response's filter data for this category is written to FilterRepository
        // before the items are mapped. A failed request stores nothing.
        return serverApi.getSearchProducts(
            shopId,
            text,
            categoryId,
            params.queryParams,
            params.multipleFilterQueryParams
        )
            .doOnSuccess { filterRepository.putFilters(shopId, ProductMapper.toFiltersDAO(it.data, categoryId), ProductsScreenType.SEARCH) }
            .map { ProductMapper.toDAO(it.data.items) }
    }

    override fun filterProducts(
        shopId: Long,
        query: String,
        categoryId: Long,
        page: Int,
        limit: Int,
        existingProducts: List<Product>
    ): Single<List<Product>> {
        return searchProductsInner(shopId, query, categoryId, page, limit)
            .map {
                // Carries the amount over from existingProducts by id. For example, existing id 5
                // with amount 3 gives the new item id 5 amount 3, and an unmatched id 7 gets
                // amount 0.
                it.map { item ->
                    val product = existingProducts.find { product -> product.id == item.id }
                    item.copy(amount = product?.amount ?: 0)
                }
            }
    }

    override fun updateOrderProduct(orderNumber: Long, productId: Long, comment: String): io.reactivex.Completable {
        // ignoreElement discards the mapped order, so callers see only completion or an error from
        // the request or the mapping.
        return serverApi.updateCommentToProduct(orderNumber, productId, UpdateCommentToProductParams(comment))
            .map { OrderMapper.toDAO(it.data.item) }
            .ignoreElement()
    }

    /**
     * Returns the same subject on every call. It does not replay, so subscribers see only toggles
     * emitted after they subscribe.
     */
    override fun getFavouritesObservable(): PublishSubject<FavoriteResult> = resultSubject

    override fun reportProductError(params: ReportProductErrorParams): io.reactivex.Completable {
        // The request runs on the io scheduler and completion is delivered on the Android main
        // thread.
        return serverApi.reportProductError(params)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .ignoreElement()
    }

    override fun getRecommendedProducts(categoryId: Long, page: Int, limit: Int): Single<List<Product>> {
        val shopId = getShopId()
        val filterInfo = filterRepository.getAppliedFilterOrDefault(shopId, categoryId, ProductsScreenType.FAVORITE)
        val sortInfo = buildSortParams()
        val params = ProductsParams(limit, page, filterInfo, sortInfo)
        // Each server product is replaced by the cart order's product with the same id and
        // modelId, keeping the server's canAddInOrder. It stays as is when order.products is null
        // or has no match. flattenAsObservable followed by toList keeps the server's order.
        return serverApi.getFavouriteProducts(
            shopId,
            categoryId,
            params.queryParams,
            params.multipleFilterQueryParams
        )
            .map { ProductMapper.toDAO(it.data) }
            .flattenAsObservable { it }
            .map { dto ->
                // Prefer the product already in the order, keeping the fresh canAddInOrder flag.
                cartRepository.order.products?.find { it.id == dto.id && it.modelId == dto.modelId }
                    ?.let { it.copy(canAddInOrder = dto.canAddInOrder) } ?: dto
            }.toList()
    }

    override fun getProductAsync(product: Product, onSuccess: (Product) -> Unit, onError: (Throwable) -> Unit) {
        // Before any request is made, the opposite of the current flag is emitted with false as
        // the second argument. The success path later emits true there.
        getFavouritesObservable().onNext(FavoriteResult(!product.isFavorite, false))
        // The status string is the target state, the inverse of product.isFavorite.
        val favouriteStatus = AddOrRemoveProductFromFavouriteParams(if (product.isFavorite) "false" else "true")
        // The shop id is captured now, before the delay.
        val shopId = getShopId()
        // The status change is sent after a delay; the diff holder keeps only the latest request per model.
        val productRequest =
            Single.timer(1000L, TimeUnit.MILLISECONDS).flatMap {
                // The call starts only after the one-second timer. If a newer sync for the same
                // model disposes this chain within that second, the call is never sent.
                serverApi.changeFavouriteStatus(shopId, product.modelId, favouriteStatus).map { it.data.product }
            }
                .map { ProductMapper.toDAO(it, product.index ?: 1) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // On success, the server's flag is published with true, and the model's entry
                    // is removed from the diff holder.
                    val favProduct = product.copy(isFavorite = it.isFavorite)
                    getFavouritesObservable().onNext(FavoriteResult(favProduct.isFavorite, true))
                    favoriteDiffHolder.remove(favProduct)
                }.doOnError {
                    // On error, the state reverts to the diff holder's stored flag, which is the
                    // flag recorded when the first pending request for this model was synced. The
                    // entry is then removed by model id.
                    val favProduct = product.copy(isFavorite = favoriteDiffHolder.isFavorite(product))
                    getFavouritesObservable().onNext(FavoriteResult(favProduct.isFavorite, false))
                    favoriteDiffHolder.remove(favProduct)
                }
        // subscribeBy starts the timer first. Because of the delay and the main-thread observeOn,
        // sync stores the holder before doOnSuccess or doOnError can read or remove it.
        favoriteDiffHolder.sync(product, productRequest.subscribeBy({ onError(it) }, { onSuccess(it) }))
    }

    /**
     * This is the subject behind getFavouritesObservable, shared by every favourite toggle.
     */
    private val resultSubject = PublishSubject.create<FavoriteResult>()

    /**
     * Reads the current shop on each call, so each query uses the shop active when it is built.
     */
    private fun getShopId() = shopRepository.getShopId()

    /**
     * Rebuilt on every list request, so a changed sort applies to the next page fetched. For
     * example, CHEAP gives price ascending and ALPHABET gives letter ascending. The when has no
     * else branch, so it covers each CatalogSort value.
     */
    private fun buildSortParams(): SortInfo {
        val type = getCurrentSortTypeInteractor.currentSortType
        return when (type) {
            CatalogSort.POPULARITY -> SortInfo(SortField.POPULARITY, SortOrder.DESC)
            CatalogSort.CHEAP -> SortInfo(SortField.PRICE, SortOrder.ASC)
            CatalogSort.EXPENSIVE -> SortInfo(SortField.PRICE, SortOrder.DESC)
            CatalogSort.PRICE_PER_KG_CHEAP -> SortInfo(SortField.PRICE_PER_KG, SortOrder.ASC)
            CatalogSort.PRICE_PER_KG_EXPENSIVE -> SortInfo(SortField.PRICE_PER_KG, SortOrder.DESC)
            CatalogSort.ALPHABET -> SortInfo(SortField.LETTER, SortOrder.ASC)
        }
    }
}
