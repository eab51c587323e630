package ru.cynetro.igooods.sorttype;

import f.c.e0.b_2;
import h.l_2;
import h.r;

import ru.cynetro.igooods.catalog.order.CatalogSort;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public interface SortTypeStore {
    /**
     * The sort type outlives this object; the implementation keeps it in preferences.
     */
    void setSortType(CatalogSort catalogSort);

    CatalogSort getSortType();

    b_2<r> getRefreshSubject();

    b_2<l_2<Boolean, ProductsScreenType>> getFilterSubject();
}
