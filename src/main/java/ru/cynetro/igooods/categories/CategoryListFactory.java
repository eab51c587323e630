/*
 * Adapts a CategoryChildren into a Provider of Subcategory lists: get reaches toItems through
 * static helpers, which reject a null result with a NullPointerException carrying a fixed message.
 */
package ru.cynetro.igooods.categories;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.g.c.subcategory.Subcategory;

public final class CategoryListFactory implements Provider<List<Subcategory>> {
    private final CategoryChildren source;

    public CategoryListFactory(CategoryChildren source) {
        this.source = source;
    }

    public static CategoryListFactory create(CategoryChildren source) {
        return new CategoryListFactory(source);
    }

    public static List<Subcategory> provideCategories(CategoryChildren source) {
        return checkCategories(source);
    }

    public static List<Subcategory> checkCategories(CategoryChildren source) {
        List<Subcategory> list = source.toItems();
        Preconditions.checkNotNull(list, "Cannot return null from a non-@Nullable @Provides method");
        return list;
    }

    @Override
    public List<Subcategory> get() {
        // Builds a new list on every call; CategoryListComponent wraps this factory in
        // DoubleCheck, so that happens once per component.
        return provideCategories(source);
    }
}
