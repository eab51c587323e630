/*
 * Declares every call a presenter can make on the catalog screen: content redraws, search and
 * focus control, keyboard, progress and error display, and price and sort view placement.
 */
package ru.cynetro.igooods.catalog.view;

import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.catalog.view.item.CategoryListItem;

public interface CatalogView extends MvpView {
  void clearCurrentContent();

  void clearSearch();

  void showErrorNotification(String message);

  void hideProgressDialog();

  void showProgressDialog();

  void setPricePosition(boolean value);

  void hideKeyboard();

  void animatePriceToTop();

  /**
   * Receives a CategoryListItem, such as the variants built by CategoryItemFactory.
   */
  void redraw(CategoryListItem content);

  void showKeyboard();

  void attachCurrentSortType(String sortType);

  void setPagePosition(int position);

  void updateSortViewPositionWithoutDuration(boolean value);

  void animatePriceToBottom();

  void updateSortViewPositionWithDuration(boolean value);

  void setClearVisibility(boolean visible);

  void clearFocus();

  void setPrice(String price);
}
