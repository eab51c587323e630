package ru.cynetro.igooods.data.product

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.cynetro.igooods.data.Clearable
import ru.cynetro.igooods.favorite.FavoriteResult
import ru.cynetro.igooods.product.DetailedProducts
import ru.cynetro.igooods.product.FullProduct
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.productlist.ProductsScreenType
import ru.cynetro.igooods.request.ReportProductErrorParams

/**
 * Products of the selected shop: category pages, search, favourites, order items and the product
 * card. Page numbers and limits go to the server as they are given.
 */
interface ProductRepository : Clearable {

    fun getCategoryProducts(categoryId: Long): Single<List<Product>>

    fun getOrderProducts(orderNumber: Long): Single<DetailedProducts>

    fun getProduct(shopId: Long, productId: Long): Single<FullProduct>

    fun getPagedProducts(categoryId: Long, page: Int, limit: Int): Single<List<Product>>

    fun getProductsSorted(categoryId: Long, page: Int, limit: Int, type: ProductsScreenType): Single<List<Product>>

    fun searchProducts(shopId: Long, query: String, categoryId: Long, page: Int, limit: Int): Single<List<Product>>

    fun filterProducts(
        shopId: Long,
        query: String,
        categoryId: Long,
        page: Int,
        limit: Int,
        existingProducts: List<Product>
    ): Single<List<Product>>

    fun updateOrderProduct(orderNumber: Long, productId: Long, comment: String): Completable

    /**
     * Emits each change of a product's favourite mark made through getProductAsync.
     */
    fun getFavouritesObservable(): PublishSubject<FavoriteResult>

    fun reportProductError(params: ReportProductErrorParams): Completable

    fun getRecommendedProducts(categoryId: Long, page: Int, limit: Int): Single<List<Product>>

    /**
     * Toggles the product's favourite mark on the server and reports the outcome to the callbacks.
     */
    fun getProductAsync(product: Product, onSuccess: (Product) -> Unit, onError: (Throwable) -> Unit)
}
