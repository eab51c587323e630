/*
 * Adapts CategoryModule to a javax.inject.Provider: each get() runs through the static helpers,
 * which read the module's category and null-check it before returning it.
 */
package ru.cynetro.igooods.category.di;

import ru.cynetro.igooods.catalog.listtype.Category;

public final class CategoryModuleCategoryFactory implements javax.inject.Provider<Category> {
  private final CategoryModule module;

  public CategoryModuleCategoryFactory(CategoryModule module) {
    this.module = module;
  }

  @Override
  public Category get() {
    return provideCategory(module);
  }

  public static CategoryModuleCategoryFactory create(CategoryModule module) {
    return new CategoryModuleCategoryFactory(module);
  }

  public static Category provideCategory(CategoryModule instance) {
    return proxyProvideCategory(instance);
  }

  public static Category proxyProvideCategory(CategoryModule instance) {
    Category category = instance.getCategory();
    // Dagger's check throws NullPointerException with this message if the module yields null;
    // CategoryModule's own constructor check already rules that out.
    dagger.internal.Preconditions.checkNotNull(category, "Cannot return null from a non-@Nullable @Provides method");
    return category;
  }
}
