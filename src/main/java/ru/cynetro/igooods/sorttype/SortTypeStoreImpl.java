/*
 * Persists the catalog sort order in PreferencesHelper as an integer and carries two
 * PublishSubject streams for refresh and filter events. The sort value has no in-memory copy.
 * setSortType converts with parseSortTypeToInt and writes, and getSortType reads and converts back
 * with parseIntToSortType, so every read reflects the latest stored value.
 */
package ru.cynetro.igooods.sorttype;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.order.CatalogSort;
import ru.cynetro.igooods.mapper.sort.SortTypeMapperKt;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public final class SortTypeStoreImpl implements SortTypeStore {
    private final PublishSubject<Pair<Boolean, ProductsScreenType>> filterSubject;
    private final PreferencesHelper preferencesHelper;
    private final PublishSubject<Unit> sortTypeSubject;

    /**
     * Both subjects are created once here. A PublishSubject does not replay, so a subscriber
     * receives only the events emitted after it subscribes.
     */
    public SortTypeStoreImpl(PreferencesHelper preferencesHelper) {
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        this.preferencesHelper = preferencesHelper;
        PublishSubject<Unit> refresh = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(refresh, "create()");
        this.sortTypeSubject = refresh;
        PublishSubject<Pair<Boolean, ProductsScreenType>> filter = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(filter, "create()");
        this.filterSubject = filter;
    }

    @Override // ru.cynetro.igooods.sorttype.SortTypeStore
    public void setSortType(CatalogSort catalogSort) {
        // A null argument throws before anything is written.
        Intrinsics.checkNotNullParameter(catalogSort, "sortType");
        this.preferencesHelper.setSortType(SortTypeMapperKt.parseSortTypeToInt(catalogSort));
    }

    @Override // ru.cynetro.igooods.sorttype.SortTypeStore
    public CatalogSort getSortType() {
        return SortTypeMapperKt.parseIntToSortType(this.preferencesHelper.getSortType());
    }

    /**
     * Returns the subject kept in sortTypeSubject; nothing in this class emits on either subject.
     */
    @Override // ru.cynetro.igooods.sorttype.SortTypeStore
    public PublishSubject<Unit> getRefreshSubject() {
        return this.sortTypeSubject;
    }

    @Override // ru.cynetro.igooods.sorttype.SortTypeStore
    public PublishSubject<Pair<Boolean, ProductsScreenType>> getFilterSubject() {
        return this.filterSubject;
    }
}
