/*
 * Binds a clickable title row. bind casts the view to the clickable-title view and feeds it the
 * data's title and subtitle through a UI model. It then sets a listener that forwards the data's
 * category to the shared click listener.
 */
package ru.cynetro.igooods.ui.catalog.list.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.catalog.result.CatalogClickableTitleData;
import ru.cynetro.igooods.ui.catalog.adapter.view.CatalogClickableTitleView;
import ru.cynetro.igooods.ui.catalog.callbacks.CategoryClickListener;
import ru.cynetro.igooods.ui.catalog.listeners.ClickableTitleListener;
import ru.cynetro.igooods.ui.catalog.uimodels.ClickableTitleUiModel;

public final class ClickableTitleViewHolder extends RecyclerView.ViewHolder {
  private final CategoryClickListener clickListener;

  public ClickableTitleViewHolder(View itemView, CategoryClickListener clickListener) {
    super(itemView);
    this.clickListener = clickListener;
  }

  public final void bind(final CatalogClickableTitleData data) {
    // Throws ClassCastException if the itemView is not a CatalogClickableTitleView.
    CatalogClickableTitleView view = (CatalogClickableTitleView)this.itemView;
    view.bindState(new ClickableTitleViewHolder.ClickableTitleUiModelImpl(data));
    view.setCatalogClickableTitleListener(new ClickableTitleListener() {
      @Override
      public void onClick() {
        // Unlike the category holders, this call passes true explicitly rather than leaving the
        // second argument to its default.
        clickListener.onCategoryClicked(data.getCategory(), true);
      }
    });
  }

  public static final class ClickableTitleUiModelImpl implements ClickableTitleUiModel {
    private final String title;
    private final String subtitle;

    @Override
    public String getSubtitle() {
      return this.subtitle;
    }

    @Override
    public String getTitle() {
      return this.title;
    }

    /**
     * Title and subtitle come straight from the data, not from its category.
     */
    ClickableTitleUiModelImpl(CatalogClickableTitleData data) {
      this.title = data.getTitle();
      this.subtitle = data.getSubtitle();
    }
  }
}
