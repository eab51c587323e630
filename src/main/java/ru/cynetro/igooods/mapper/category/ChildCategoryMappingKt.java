/*
 * Maps child category transfer objects into ChildCategory models, copying id, name and picture.
 * The category mapping uses the list overload, so a category with no child list still gets a
 * non-null empty list.
 */
package ru.cynetro.igooods.mapper.category;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.model.dto.category.ChildCategoryDTO;

public final class ChildCategoryMappingKt {
    public static final ChildCategory toDAO(ChildCategoryDTO childCategoryDTO) {
        Intrinsics.checkNotNullParameter(childCategoryDTO, "<this>");
        return new ChildCategory(childCategoryDTO.getId(), childCategoryDTO.getName(), childCategoryDTO.getPicture());
    }

    /**
     * A null input list is not mapped and takes the CollectionsKt.emptyList() fallback; a non-null list is mapped
     * item by item in order.
     */
    public static final List<ChildCategory> toDAO(List<ChildCategoryDTO> childCategoryDTO) {
        List<ChildCategory> result;
        // Only this branch reaches the per-item mapping, and a null element inside a non-null list
        // fails that mapping's not-null check.
        if (childCategoryDTO != null) {
            final ArrayList<ChildCategory> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(childCategoryDTO, 10));
            for (final ChildCategoryDTO item : childCategoryDTO) {
                list.add(ChildCategoryMappingKt.toDAO(item));
            }
            result = list;
        }
        else {
            result = null;
        }
        // The fallback is Kotlin's read-only empty list, unlike the ArrayList built in the other
        // branch, so a caller must not add to the result.
        return (result != null) ? result : CollectionsKt.emptyList();
    }
}
