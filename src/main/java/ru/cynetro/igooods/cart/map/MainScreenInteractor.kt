/*
 * Builds the home screen's block list from three parallel loads: a product set, the shop's
 * categories and its advertising product sets. loadScreenItems zips these into a CatalogResult and
 * stores the shown set's id in the product set repository on the main thread. buildItems then
 * turns the result into ordered HomeBlock entries on an io thread, and the list is delivered on
 * the main thread. Each loader subscribes on Schedulers.io, so the three requests run at the same
 * time. Only the advertising load recovers from errors, so a failed product set or category load
 * fails the whole screen.
 */
package ru.cynetro.igooods.cart.map

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.igooods.R
import ru.cynetro.igooods.i.productset.ProductSetPictureSource
import ru.cynetro.igooods.app.feature.productset.ProductSetLoader
import ru.cynetro.igooods.i.a.usecase.GetDeliveryInfoUseCase
import ru.cynetro.igooods.category.CategoryRepository
import ru.cynetro.igooods.data.product2.ProductRepository as ProductSetRepository
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.shop.ShopRepository
import ru.cynetro.igooods.catalog.result.CatalogAdvertisingData
import ru.cynetro.igooods.catalog.result.CatalogBigCategoryData
import ru.cynetro.igooods.catalog.result.CatalogCategoryData
import ru.cynetro.igooods.catalog.result.CatalogClickableTitleData
import ru.cynetro.igooods.catalog.result.CatalogDiscountData
import ru.cynetro.igooods.catalog.result.CatalogResult
import ru.cynetro.igooods.catalog.result.CatalogTitleData
import ru.cynetro.igooods.catalog.result.HomeBlock
import ru.cynetro.igooods.advertising.AdvertisingProductsSet as AdvertisingProductSet
import ru.cynetro.igooods.catalog.listtype.Category
import ru.cynetro.igooods.catalog.listtype.ChildCategory
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.productset.ProductSet

class MainScreenInteractor(
    private val categoryRepository: CategoryRepository,
    private val productSetRepository: ProductSetRepository,
    private val shopRepository: ShopRepository,
    private val resourceManager: ResourceProvider,
    private val getTimeSlotInteractor: GetDeliveryInfoUseCase,
    private val productSetInteractor: ProductSetLoader,
    private val getAdvertisingProductSetsInteractor: ProductSetPictureSource
) {

    fun loadScreenItems(): Single<List<HomeBlock>> {
        // The zip emits only after all three sources succeed. The product set becomes null when
        // its id is -1 or it has no products, and an empty advertising list becomes null, so
        // buildItems leaves out those blocks. getShopAddress is asserted with !!, which throws and
        // fails the Single if it returns null.
        return Single.zip(loadProductSet(), loadCategories(),
                        loadAdvertisingProductSets(),
                        { productSet, categories, advertisingProductSets ->
                            CatalogResult(shopRepository.getShopAddress()!!,
                                    getTimeSlotInteractor(),
                                    productSet.takeIf { it.id != -1L && it.products.isNotEmpty() },
                                    categories,
                                    advertisingProductSets.takeIf { it.isNotEmpty() })
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // This runs on the main thread before the items are built, and stores 0 when
                    // the product set was turned into null.
                    productSetRepository.setCurrentSetId(it.productSet?.id ?: 0)
                }
                .observeOn(Schedulers.io())
                .map { buildItems(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns only the set's products, without the id and emptiness checks that loadScreenItems
     * applies, so an empty list passes through.
     */
    fun loadProducts(): Single<List<Product>> {
        return loadProductSet().map { it.products }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadAdvertisingProductSets(): Single<List<AdvertisingProductSet>> {
        // Any error becomes an empty list, so this source never fails the zip in loadScreenItems.
        // The empty list is then turned into null, and no advertising block is added.
        return getAdvertisingProductSetsInteractor.loadProductSetsWithPicture(shopRepository.getShopId())
                .onErrorResumeNext { Single.just(emptyList<AdvertisingProductSet>()) }
                .subscribeOn(Schedulers.io())
    }

    private fun loadCategories(): Single<List<Category>> {
        // Categories without children are dropped. Each remaining category gets a new first child
        // that carries the parent's own id, the all-categories title and null as its third value.
        // The category is returned as a copy holding the new list, and toList gathers the results
        // in their original order.
        return categoryRepository.getCategories(shopRepository.getShopId())
                .flattenAsObservable { it }
                .filter { it.childCategories.isNotEmpty() }
                .map {
                    val categories: MutableList<ChildCategory> = it.childCategories.toMutableList()
                    categories.add(
                            0,
                            ChildCategory(
                                    it.id,
                                    resourceManager.getString(R.string.all_categories_title),
                                    null
                            )
                    )
                    it.copy(childCategories = categories)
                }
                .toList()
                .subscribeOn(Schedulers.io())
    }

    private fun loadProductSet(): Single<ProductSet> {
        return productSetInteractor.getProductSetContentForDetail(20).subscribeOn(Schedulers.io())
    }

    /**
     * Blocks are added in this order: advertising if present, then the product set's clickable
     * title and its discounted products if present, then the categories title and the categories.
     */
    private fun buildItems(catalogResult: CatalogResult): List<HomeBlock> {
        val items: MutableList<HomeBlock> = ArrayList()
        catalogResult.advertisingProductSets?.let {
            items.add(CatalogAdvertisingData(it))
        }

        catalogResult.productSet?.let {
            items.add(
                    CatalogClickableTitleData(
                            it.category,
                            it.category.name,
                            resourceManager.getString(R.string.week_discounts_subtitle)
                    )
            )
            items.add(CatalogDiscountData(it.products))
        }

        items.add(CatalogTitleData(resourceManager.getString(R.string.catalog_categories)))
        // The first eight categories are shown in pairs, the rest one per row.
        for ((index, category) in catalogResult.categories.withIndex()) {
            // With 5 categories, index 1 adds the pair (0,1), index 3 adds (2,3), and index 4 is
            // even and last, so it is added alone. With 10 categories, indexes 0 to 7 give four
            // pairs, and 8 and 9 each get their own row. An even index below 8 that is not last
            // adds nothing, because the next odd index takes it as the left half of a pair.
            if (index < 8) {
                if (index % 2 == 1) {
                    items.add(
                            CatalogBigCategoryData(
                                    catalogResult.categories[index - 1],
                                    catalogResult.categories[index]
                            )
                    )
                } else if (index == catalogResult.categories.lastIndex) {
                    items.add(CatalogCategoryData(category))
                }
            } else {
                items.add(CatalogCategoryData(category))
            }
        }
        return items
    }
}
