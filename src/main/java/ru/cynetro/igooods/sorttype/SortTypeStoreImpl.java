package ru.cynetro.igooods.sorttype;

import f.c.e0.b_2;
import h.l_2;
import h.r;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.catalog.order.CatalogSort;
import ru.cynetro.igooods.core.mapper.sort.SortTypeMapperKt;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.productlist.ProductsScreenType;

/**
 * Keeps the sort type in preferences and holds two subjects created once per instance.
 */
public final class SortTypeStoreImpl implements SortTypeStore {
    private final b_2<l_2<Boolean, ProductsScreenType>> filterSubject;
    private final PreferencesHelper preferencesHelper;
    private final b_2<r> sortTypeSubject;

    public SortTypeStoreImpl(PreferencesHelper preferencesHelper) {
        k_2.g(preferencesHelper, "preferencesHelper");
        this.preferencesHelper = preferencesHelper;
        // Subjects live as long as this store; another instance has separate ones, so publishers
        // and subscribers must share one store.
        b_2<r> refresh = b_2.T();
        k_2.f(refresh, "create()");
        this.sortTypeSubject = refresh;
        b_2<l_2<Boolean, ProductsScreenType>> filter = b_2.T();
        k_2.f(filter, "create()");
        this.filterSubject = filter;
    }

    @Override // ru.cynetro.igooods.sorttype.SortTypeStore
    public void setSortType(CatalogSort catalogSort) {
        k_2.g(catalogSort, "sortType");
        // Stored as an int; getSortType maps it back, so both mapper directions must agree for
        // every CatalogSort.
        this.preferencesHelper.setSortType(SortTypeMapperKt.parseSortTypeToInt(catalogSort));
    }

    @Override // ru.cynetro.igooods.sorttype.SortTypeStore
    public CatalogSort getSortType() {
        // Read from preferences on every call; nothing is cached here.
        return SortTypeMapperKt.parseIntToSortType(this.preferencesHelper.getSortType());
    }

    @Override // ru.cynetro.igooods.sorttype.SortTypeStore
    public b_2<r> getRefreshSubject() {
        return this.sortTypeSubject;
    }

    @Override // ru.cynetro.igooods.sorttype.SortTypeStore
    public b_2<l_2<Boolean, ProductsScreenType>> getFilterSubject() {
        return this.filterSubject;
    }
}
