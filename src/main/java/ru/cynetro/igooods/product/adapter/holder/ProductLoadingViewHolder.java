/*
 * Holds a loading row's view; it has no bind step, so the row shows only what its layout defines.
 */
package ru.cynetro.igooods.product.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductLoadingViewHolder extends RecyclerView.ViewHolder {
  public ProductLoadingViewHolder(View itemView) {
    super(itemView);
  }

}
