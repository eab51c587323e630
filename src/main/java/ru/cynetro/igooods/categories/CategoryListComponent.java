/*
 * Wires a SubcategoriesFragment with a SubcategoriesPresenter built from a CategoryChildren. The
 * Builder collects the CategoryChildren and an AppComponent, and build checks that both are set.
 * initialize then turns the CategoryChildren into a cached provider of Subcategory items. Each
 * inject call creates a fresh presenter but hands it that same cached list.
 */
package ru.cynetro.igooods.categories;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.g.c.subcategory.Subcategory;
import ru.cynetro.igooods.subcategories.PresenterInjector;
import ru.cynetro.igooods.subcategories.SubcategoriesFragment;
import ru.cynetro.igooods.subcategories.SubcategoriesPresenter;

public final class CategoryListComponent implements CategoryListInjector {
  /**
   * Wrapped in DoubleCheck, so toItems runs on the first get and later gets return that same list
   * instance.
   */
  private Provider<List<Subcategory>> categories;

  private SubcategoriesPresenter provideCategoryState() {
    return new SubcategoriesPresenter(categories.get());
  }

  private void initialize(final Builder builder) {
    this.categories = DoubleCheck.provider(CategoryListFactory.create(builder.categoryModule));
  }

  private SubcategoriesFragment injectMembers(SubcategoriesFragment instance) {
    PresenterInjector.injectPresenter(instance, provideCategoryState());
    return instance;
  }

  @Override
  public void inject(SubcategoriesFragment fragment) {
    injectMembers(fragment);
  }

  private CategoryListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CategoryChildren categoryModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type when either setter was skipped; the
     * setters themselves reject null.
     */
    public CategoryListInjector build() {
      if (categoryModule == null) {
        throw new IllegalStateException(CategoryChildren.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new CategoryListComponent(this);
    }

    public Builder categoryModule(CategoryChildren categoryModule) {
      this.categoryModule = Preconditions.checkNotNull(categoryModule);
      return this;
    }

    private Builder() {
    }
  }
}
