/*
 * Binds a content row by copying the title, subtitle and per-kilogram price from
 * ProductContentData into three text views found by id under itemView.
 */
package ru.cynetro.igooods.product.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.product.adapter.data.ProductContentData;

public final class ProductContentViewHolder extends RecyclerView.ViewHolder {
  public ProductContentViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Every view is looked up again on each call, so a recycled holder shows all three texts of the
   * new row.
   */
  public final void bind(ProductContentData data) {
    View root = this.itemView;

    ((TextView) root.findViewById(ResourceIds.contentTitleView)).setText(data.getTitle());
    ((TextView) root.findViewById(ResourceIds.contentSubtitleView)).setText(data.getSubtitle());
    ((TextView) root.findViewById(ResourceIds.pricePerKgView)).setText(data.getPricePerKg());

  }
}
