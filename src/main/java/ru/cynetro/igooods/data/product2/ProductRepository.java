/*
 * Declares reactive lookups for advertising sets, child categories and product sets, plus a
 * current set id that callers read and write synchronously; it also extends Clearable.
 */
package ru.cynetro.igooods.data.product2;

import io.reactivex.Single;

import java.util.List;

import ru.cynetro.igooods.advertising.AdvertisingProductsSet;
import ru.cynetro.igooods.advertising.ProductsSet;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.data.Clearable;

public interface ProductRepository extends Clearable {
    Single<List<AdvertisingProductsSet>> getAdvertisingProducts(long groupId);

    Single<List<ChildCategory>> getCategories(long categoryId);

    long getCurrentSetId();

    Single<List<ProductsSet>> getProductSet(long groupId);

    Single<ProductsSet> getProductsSet(long groupId, int perPage);

    void setCurrentSetId(long setId);
}
