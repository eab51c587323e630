/*
 * Turns category transfer objects into Category models tagged with the ProductListType the caller
 * supplies. Each category's children are mapped by ChildCategoryMappingKt, which turns a missing
 * child list into an empty one. The list overload puts the same type on every category and keeps
 * their order.
 */
package ru.cynetro.igooods.mapper.category;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.catalog.listtype.Category;
import ru.cynetro.igooods.catalog.listtype.ProductListType;
import ru.cynetro.igooods.model.dto.category.CategoryDTO;

public final class CategoryMappingKt {
    /**
     * Id, name and both picture fields are copied as they are. Only the child list is converted,
     * and the type comes from the argument.
     */
    public static final Category toDAO(CategoryDTO categoryDTO, ProductListType type) {
        Intrinsics.checkNotNullParameter(categoryDTO, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        return new Category(categoryDTO.getId(), categoryDTO.getName(), ChildCategoryMappingKt.toDAO(categoryDTO.getChildCategories()), categoryDTO.getPicture(), categoryDTO.getBigPicture(), type);
    }

    /**
     * Both the list and the type must be non-null, and an empty list gives an empty result.
     */
    public static final List<Category> toDAO(List<CategoryDTO> categoryDTO, ProductListType type) {
        Intrinsics.checkNotNullParameter(categoryDTO, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        final ArrayList<Category> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryDTO, 10));
        for (final CategoryDTO item : categoryDTO) {
            list.add(CategoryMappingKt.toDAO(item, type));
        }
        return list;
    }
}
