/*
 * Builds the CategoryListItem variants the catalog screen renders: default, loading, error, empty
 * and child-categories states. A factory is bound to one categoryId and one ErrorStateFactory. Its
 * item classes are inner and non-static, so ChildCategoriesItem can use the factory's categoryId
 * lookup and ErrorItem can use its error states. createChildCategoriesItem chooses EmptyItem for
 * an empty list and ChildCategoriesItem otherwise. Items set their data and visibilities in fields
 * and expose them only through getters.
 */
package ru.cynetro.igooods.catalog.view.item;

import android.view.View;

import kotlin.collections.CollectionsKt;

import ru.cynetro.igooods.error.AppErrorType;
import ru.cynetro.igooods.error.ErrorState;
import ru.cynetro.igooods.error.ErrorStateFactory;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;

import java.util.List;

public final class CategoryItemFactory {

  /**
   * This is the id that indexOfCategoryId searches for in each child list.
   */
  private final long categoryId;
  /**
   * In the code shown, only ErrorItem uses this, to turn an AppErrorType into an ErrorState.
   */
  private final ErrorStateFactory appErrorStates;

  public CategoryItemFactory(long categoryId, ErrorStateFactory appErrorViewStates) {
    this.categoryId = categoryId;
    this.appErrorStates = appErrorViewStates;
  }

  public CategoryListItem createDefaultItem() {
    return new DefaultItem();
  }

  /**
   * The ErrorState is resolved once, inside the ErrorItem constructor, not when it is read.
   */
  public CategoryListItem createErrorItem(AppErrorType appErrorType) {
    return new ErrorItem(appErrorType);
  }

  public CategoryListItem createLoadingItem() {
    return new LoadingItem();
  }

  /**
   * Example: an empty list gives EmptyItem with a null index, while a list of three whose second
   * entry has categoryId gives ChildCategoriesItem with index 1. A null list throws
   * NullPointerException at isEmpty.
   */
  public CategoryListItem createChildCategoriesItem(List<ChildCategory> childCategories) {
    return childCategories.isEmpty()
        ? new EmptyItem()
        : new ChildCategoriesItem(childCategories);
  }

  // Position of the current category among the given ones, or null when it is not there.
  private Integer indexOfCategoryId(List<ChildCategory> childCategories) {
    // A linear scan that returns the first match, so with duplicate ids the lowest position wins;
    // for example, ids 5, 7, 7 with categoryId 7 give 1.
    for (int i = 0; i < childCategories.size(); i++) {
      ChildCategory c = childCategories.get(i);
      if (c.getId() == categoryId) {
        return i;
      }
    }

    // Absence is marked by null rather than -1, and getIndexOfCategory passes that on unchanged.
    return null;
  }

  /**
   * The only variant whose list and index come from the caller; image visibility is VISIBLE and
   * the other visibilities are GONE.
   */
  public final class ChildCategoriesItem implements CategoryListItem {
    private final List<ChildCategory> childCategories;
    private final Integer indexOfCategory;
    private final int arrowVisibility = View.GONE;
    private final int imageVisibility = View.VISIBLE;
    private final int badgeVisibility = View.GONE;
    private final int subtitleVisibility = View.GONE;
    private final ErrorState errorViewState = null;

    public ChildCategoriesItem(List<ChildCategory> childCategories) {
      this.childCategories = childCategories;
      // The index is computed once here. The list is kept by reference, so later changes to it do
      // not update indexOfCategory.
      this.indexOfCategory = indexOfCategoryId(childCategories);
    }

    @Override
    public Integer getIndexOfCategory() {
      return indexOfCategory;
    }

    @Override
    public int size() {
      return arrowVisibility;
    }

    @Override
    public int getImageVisibility() {
      return imageVisibility;
    }

    @Override
    public int count() {
      return badgeVisibility;
    }

    @Override
    public ErrorState getErrorViewState() {
      return errorViewState;
    }

    @Override
    public int getSubtitleVisibility() {
      return subtitleVisibility;
    }

    @Override
    public List<ChildCategory> getChildCategories() {
      return childCategories;
    }
  }

  /**
   * No children, no index and no error state, with image and subtitle GONE.
   */
  public final class DefaultItem implements CategoryListItem {
    /**
     * The Kotlin standard library's emptyList returns an immutable empty list.
     */
    private final List<ChildCategory> childCategories = CollectionsKt.emptyList();
    private final Integer indexOfCategory = null;
    private final int arrowVisibility = View.GONE;
    private final int imageVisibility = View.GONE;
    private final int badgeVisibility = View.GONE;
    private final ErrorState errorViewState = null;
    private final int subtitleVisibility = View.GONE;

    @Override
    public Integer getIndexOfCategory() {
      return indexOfCategory;
    }

    @Override
    public int size() {
      return arrowVisibility;
    }

    @Override
    public int getImageVisibility() {
      return imageVisibility;
    }

    @Override
    public int count() {
      return badgeVisibility;
    }

    @Override
    public ErrorState getErrorViewState() {
      return errorViewState;
    }

    @Override
    public int getSubtitleVisibility() {
      return subtitleVisibility;
    }

    @Override
    public List<ChildCategory> getChildCategories() {
      return childCategories;
    }
  }

  /**
   * Matches DefaultItem except for subtitleVisibility, which is never assigned and stays 0, the
   * value of View.VISIBLE.
   */
  public final class EmptyItem implements CategoryListItem {
    private final List<ChildCategory> childCategories = CollectionsKt.emptyList();
    private final Integer indexOfCategory = null;
    private final int arrowVisibility = View.GONE;
    private final int imageVisibility = View.GONE;
    private final int badgeVisibility = View.GONE;
    private int subtitleVisibility;
    private ErrorState errorViewState = null;

    @Override
    public Integer getIndexOfCategory() {
      return indexOfCategory;
    }

    @Override
    public int size() {
      return arrowVisibility;
    }

    @Override
    public int getImageVisibility() {
      return imageVisibility;
    }

    @Override
    public int count() {
      return badgeVisibility;
    }

    @Override
    public ErrorState getErrorViewState() {
      return errorViewState;
    }

    @Override
    public int getSubtitleVisibility() {
      return subtitleVisibility;
    }

    @Override
    public List<ChildCategory> getChildCategories() {
      return childCategories;
    }
  }

  /**
   * The only variant that takes its error state from outside, through appErrorStates.stateFor.
   */
  public final class ErrorItem implements CategoryListItem {
    private final Integer indexOfCategory = null;
    private int arrowVisibility;
    private final int imageVisibility = View.GONE;
    private final int subtitleVisibility = View.GONE;
    private final int badgeVisibility = View.GONE;
    private final List<ChildCategory> childCategories = CollectionsKt.emptyList();
    private final ErrorState errorViewState;

    public ErrorItem(AppErrorType appErrorType) {
      // Reads appErrorStates from the enclosing factory, which is why this class must be inner.
      this.errorViewState = appErrorStates.stateFor(appErrorType);
    }

    @Override
    public Integer getIndexOfCategory() {
      return indexOfCategory;
    }

    @Override
    public int size() {
      return arrowVisibility;
    }

    @Override
    public int getImageVisibility() {
      return imageVisibility;
    }

    @Override
    public int count() {
      return badgeVisibility;
    }

    @Override
    public ErrorState getErrorViewState() {
      return errorViewState;
    }

    @Override
    public int getSubtitleVisibility() {
      return subtitleVisibility;
    }

    @Override
    public List<ChildCategory> getChildCategories() {
      return childCategories;
    }
  }

  /**
   * Carries no children, index or error state, and keeps image and subtitle GONE.
   */
  public final class LoadingItem implements CategoryListItem {
    private final List<ChildCategory> childCategories = CollectionsKt.emptyList();

    private final Integer indexOfCategory = null;
    private final int arrowVisibility = View.GONE;
    private final int imageVisibility = View.GONE;
    private int badgeVisibility;
    private ErrorState errorViewState = null;
    private final int subtitleVisibility = View.GONE;

    @Override
    public Integer getIndexOfCategory() {
      return indexOfCategory;
    }

    @Override
    public int size() {
      return arrowVisibility;
    }

    @Override
    public int getImageVisibility() {
      return imageVisibility;
    }

    @Override
    public int count() {
      return badgeVisibility;
    }

    @Override
    public ErrorState getErrorViewState() {
      return errorViewState;
    }

    @Override
    public int getSubtitleVisibility() {
      return subtitleVisibility;
    }

    @Override
    public List<ChildCategory> getChildCategories() {
      return childCategories;
    }
  }
}
