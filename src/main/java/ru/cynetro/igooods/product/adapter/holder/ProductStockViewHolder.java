/*
 * Binds a stock row by copying ProductStockData's title into the single text view found by id
 * under itemView on each bind.
 */
package ru.cynetro.igooods.product.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.product.adapter.data.ProductStockData;

public final class ProductStockViewHolder extends RecyclerView.ViewHolder {
  public ProductStockViewHolder(View itemView) {
    super(itemView);
  }
  
  public final void bind(ProductStockData data) {
    View root = this.itemView;

    ((TextView) root.findViewById(ResourceIds.stockTitleView)).setText(data.getTitle());

  }
}
