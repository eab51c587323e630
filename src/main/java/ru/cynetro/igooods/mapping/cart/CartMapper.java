/*
 * Builds Filter models from favourite-category DTOs, using FilterMapper for the price and for the
 * single filter group each favourite carries. The list overload maps favourites one by one in
 * their original order.
 */
package ru.cynetro.igooods.mapping.cart;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.favorite2.FavoriteCategoriesDTO;
import ru.cynetro.igooods.favorite2.FilterFavoriteDTO;
import ru.cynetro.igooods.filter2.FilterGroupDTO;
import ru.cynetro.igooods.mapping.filter.FilterMapper;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.filter.FilterGroup;
import ru.cynetro.igooods.filter.Price;

public final class CartMapper {

    public static final List<Filter> toDAO(FavoriteCategoriesDTO favoriteCategories) {
        Intrinsics.checkNotNullParameter(favoriteCategories, "<this>");
        Iterable<FilterFavoriteDTO> items = favoriteCategories.getList();
        ArrayList<Filter> filters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (FilterFavoriteDTO item : items) {
            filters.add(toDAO(item));
        }
        return filters;
    }

    /**
     * A favourite holds at most one filter group, which is wrapped in a list of zero or one
     * element. A null group becomes an empty list, not null, unlike FilterMapper's own Filter
     * mapping, which leaves a missing group list as null.
     */
    public static final Filter toDAO(FilterFavoriteDTO filterFavorite) {
        Intrinsics.checkNotNullParameter(filterFavorite, "<this>");
        long id = filterFavorite.getId();
        String name = filterFavorite.getName();
        Price price = FilterMapper.toDAO(filterFavorite.getPrice());
        FilterGroupDTO filters = filterFavorite.getFilters();
        FilterGroup filterGroup;
        if (filters == null) {
            filterGroup = null;
        } else {
            filterGroup = FilterMapper.toDAO(filters);
        }
        List<FilterGroup> filterGroups = filterGroup == null
                ? CollectionsKt.<FilterGroup>emptyList()
                : CollectionsKt.listOf(filterGroup);
        return new Filter(id, name, price, filterGroups);
    }

}
