/*
 * Converts catalogue filter DTOs into filter models, going from a filter through its price and its
 * list of groups down to each group's categories. Each level calls the next level's toDAO
 * overload. The list helpers map elements one by one in order, presized to the list length. Only
 * the filter's group list is optional; a group's value list is passed on without a null check.
 */
package ru.cynetro.igooods.mapping.filter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.filter2.FilterCategoryDTO;
import ru.cynetro.igooods.filter2.FilterDTO;
import ru.cynetro.igooods.filter2.FilterGroupDTO;
import ru.cynetro.igooods.filter2.PriceDTO;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.filter.FilterCategory;
import ru.cynetro.igooods.filter.FilterGroup;
import ru.cynetro.igooods.filter.Price;

public final class FilterMapper {

    public static final Filter toDAO(FilterDTO filter) {
        Intrinsics.checkNotNullParameter(filter, "<this>");
        List<FilterGroupDTO> filters;
        // A null group list stays null in the model instead of becoming empty. The price is always
        // mapped, so it must be present.
        return new Filter(filter.getId(), filter.getName(), toDAO(filter.getPrice()),
                (filters = filter.getFilters()) == null ? null : toFilterGroupDao(filters));
    }

    /**
     * Copies the lower and upper bounds unchanged.
     */
    public static final Price toDAO(PriceDTO price) {
        Intrinsics.checkNotNullParameter(price, "<this>");
        return new Price(price.getFrom(), price.getTo());
    }

    public static final List<FilterGroup> toFilterGroupDao(List<FilterGroupDTO> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList<FilterGroup> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<FilterGroupDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            groups.add(toDAO(iterator.next()));
        }
        return groups;
    }

    /**
     * The values list goes straight to toFilterCategoryDAO, whose parameter check fails on null.
     */
    public static final FilterGroup toDAO(FilterGroupDTO filterGroup) {
        Intrinsics.checkNotNullParameter(filterGroup, "<this>");
        return new FilterGroup(filterGroup.getId(), filterGroup.getName(),
                toFilterCategoryDAO(filterGroup.getValues()));
    }

    public static final List<FilterCategory> toFilterCategoryDAO(List<FilterCategoryDTO> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList<FilterCategory> categories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<FilterCategoryDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            categories.add(toDAO(iterator.next()));
        }
        return categories;
    }

    /**
     * Keeps only the id and name of each category.
     */
    public static final FilterCategory toDAO(FilterCategoryDTO filterCategory) {
        Intrinsics.checkNotNullParameter(filterCategory, "<this>");
        return new FilterCategory(filterCategory.getId(), filterCategory.getName());
    }

}
