/*
 * Binds a two-category row of the catalog list. bind casts the holder's view to the big-category
 * view and pushes a UI model built from the data's left and right categories. It then installs a
 * listener that routes each side's click to the shared category click listener. The UI model reads
 * names and big pictures once when it is built, so the view shows the values taken at bind time.
 */
package ru.cynetro.igooods.ui.catalog.list.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.catalog.result.CatalogBigCategoryData;
import ru.cynetro.igooods.ui.catalog.adapter.view.CatalogBigCategoryView;
import ru.cynetro.igooods.ui.catalog.callbacks.CategoryClickListener;
import ru.cynetro.igooods.ui.catalog.listeners.BigCategoryListener;
import ru.cynetro.igooods.ui.catalog.uimodels.BigCategoryUiModel;

public final class BigCategoryViewHolder extends RecyclerView.ViewHolder {
  private final CategoryClickListener clickListener;

  public BigCategoryViewHolder(View itemView, CategoryClickListener clickListener) {
    super(itemView);
    this.clickListener = clickListener;
  }

  /**
   * The itemView must be a CatalogBigCategoryView, or the cast throws ClassCastException; the
   * listener is replaced on every bind, so a recycled holder reports clicks for its latest data.
   */
  public final void bind(final CatalogBigCategoryData data) {
    CatalogBigCategoryView view = (CatalogBigCategoryView)this.itemView;
    view.bindState(new BigCategoryViewHolder.BigCategoryUiModelImpl(data));
    view.setCatalogBigCategoryListener(new BigCategoryListener() {
      @Override
      public void onLeftClick() {
        // mask 2: the second argument takes its default value
        CategoryClickListener.DefaultImpls.onCategoryClicked$default(clickListener, data.getLeftCategory(), false, 2, null);
      }

      @Override
      public void onRightClick() {
        // Mirrors the left handler, using the right category.
        CategoryClickListener.DefaultImpls.onCategoryClicked$default(clickListener, data.getRightCategory(), false, 2, null);
      }
    });
  }

  public static final class BigCategoryUiModelImpl implements BigCategoryUiModel {
    private final String leftName;
    private final String leftBigPicture;
    private final String rightName;
    private final String rightBigPicture;

    @Override
    public String getLeftBigPicture() {
      return this.leftBigPicture;
    }

    @Override
    public String getLeftName() {
      return this.leftName;
    }

    @Override
    public String getRightName() {
      return this.rightName;
    }

    @Override
    public String getRightBigPicture() {
      return this.rightBigPicture;
    }

    BigCategoryUiModelImpl(CatalogBigCategoryData data) {
      this.leftName = data.getLeftCategory().getName();
      this.leftBigPicture = data.getLeftCategory().getBigPicture();
      this.rightName = data.getRightCategory().getName();
      this.rightBigPicture = data.getRightCategory().getBigPicture();
    }
  }
}
