/*
 * Holds one non-null Category given at construction and hands it out unchanged, so a component can
 * inject it.
 */
package ru.cynetro.igooods.category.di;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.listtype.Category;

public final class CategoryModule {

    private final Category category;

    public CategoryModule(Category category) {
        // Throws at construction on a null category, so getCategory never returns null.
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
    }

    public final Category getCategory() {
        return this.category;
    }
}
