/*
 * Binds a plain title row by casting the holder's view to the title view and passing it a UI model
 * that carries only the data's title; no click listener is set.
 */
package ru.cynetro.igooods.ui.catalog.list.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.catalog.result.CatalogTitleData;
import ru.cynetro.igooods.ui.catalog.adapter.view.CatalogTitleView;
import ru.cynetro.igooods.ui.catalog.uimodels.TitleUiModel;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
  public TitleViewHolder(View itemView) {
    super(itemView);
  }

  public final void bind(final CatalogTitleData data) {
    CatalogTitleView view = (CatalogTitleView)this.itemView;
    view.bindState(new TitleViewHolder.TitleUiModelImpl(data));
  }

  public static final class TitleUiModelImpl implements TitleUiModel {
    private final String title;

    @Override
    public String getTitle() {
      return this.title;
    }

    /**
     * Copies the title once, at bind time.
     */
    TitleUiModelImpl(CatalogTitleData data) {
      this.title = data.getTitle();
    }
  }
}
