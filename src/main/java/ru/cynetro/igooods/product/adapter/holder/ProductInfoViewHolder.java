/*
 * Binds an info row by copying the title and description from ProductInfoData into two text views
 * found by id under itemView.
 */
package ru.cynetro.igooods.product.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.product.adapter.data.ProductInfoData;

public final class ProductInfoViewHolder extends RecyclerView.ViewHolder {
  public ProductInfoViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Both views are looked up on each call; the holder keeps no view references.
   */
  public final void bind(ProductInfoData data) {
    View root = this.itemView;

    ((TextView) root.findViewById(ResourceIds.infoTitleView)).setText(data.getTitle());
    ((TextView) root.findViewById(ResourceIds.infoDescriptionView)).setText(data.getDescription());

  }
}
