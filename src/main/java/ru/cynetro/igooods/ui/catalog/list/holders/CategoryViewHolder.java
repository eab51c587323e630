/*
 * Binds a single-category row. bind casts the holder's view to the category view and gives it a UI
 * model holding the category's name and picture. It then sets a listener that passes the category
 * to the shared click listener.
 */
package ru.cynetro.igooods.ui.catalog.list.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.catalog.result.CatalogCategoryData;
import ru.cynetro.igooods.ui.catalog.adapter.view.CatalogCategoryView;
import ru.cynetro.igooods.ui.catalog.callbacks.CategoryClickListener;
import ru.cynetro.igooods.ui.catalog.listeners.CategoryListener;
import ru.cynetro.igooods.ui.catalog.uimodels.CategoryUiModel;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
  private final CategoryClickListener clickListener;

  public CategoryViewHolder(View itemView, CategoryClickListener clickListener) {
    super(itemView);
    this.clickListener = clickListener;
  }

  /**
   * The cast throws ClassCastException if the holder was built around another kind of view;
   * replacing the listener on each bind keeps clicks tied to the current data when the holder is
   * recycled.
   */
  public final void bind(final CatalogCategoryData data) {
    CatalogCategoryView view = (CatalogCategoryView)this.itemView;
    view.bindState(new CategoryViewHolder.CategoryUiModelImpl(data));
    view.setCatalogCategoryListener(new CategoryListener() {
      @Override
      public void onClick() {
        // mask 2: the second argument takes its default value
        CategoryClickListener.DefaultImpls.onCategoryClicked$default(clickListener, data.getCategory(), false, 2, null);
      }
    });
  }

  public static final class CategoryUiModelImpl implements CategoryUiModel {
    private final String name;
    private final String picture;

    @Override
    public String getPicture() {
      return this.picture;
    }

    @Override
    public String getName() {
      return this.name;
    }

    /**
     * Reads both values from the category at construction.
     */
    CategoryUiModelImpl(CatalogCategoryData data) {
      this.name = data.getCategory().getName();
      this.picture = data.getCategory().getPicture();
    }
  }
}
