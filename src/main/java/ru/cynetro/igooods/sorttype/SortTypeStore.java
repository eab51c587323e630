/*
 * Stores the catalog sort choice and exposes two event streams, one for refresh signals and one
 * for filter changes paired with a screen type.
 */
package ru.cynetro.igooods.sorttype;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Unit;

import ru.cynetro.igooods.catalog.order.CatalogSort;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public interface SortTypeStore {
    void setSortType(CatalogSort catalogSort);

    CatalogSort getSortType();

    PublishSubject<Unit> getRefreshSubject();

    PublishSubject<Pair<Boolean, ProductsScreenType>> getFilterSubject();
}
