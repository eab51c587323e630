/*
 * Binds a nutrition row by copying calories, proteins, fats and carbohydrates from
 * ProductParametersData into four text views found by id under itemView.
 */
package ru.cynetro.igooods.product.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.product.adapter.data.ProductParametersData;

public final class ProductParametersViewHolder extends RecyclerView.ViewHolder {
  public ProductParametersViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * Each value goes straight to setText as the data returns it; no formatting or unit text is
   * added here.
   */
  public final void bind(ProductParametersData data) {
    View root = this.itemView;

    ((TextView) root.findViewById(ResourceIds.caloriesView)).setText(data.getCalories());
    ((TextView) root.findViewById(ResourceIds.proteinsView)).setText(data.getProteins());
    ((TextView) root.findViewById(ResourceIds.fatsView)).setText(data.getFats());
    ((TextView) root.findViewById(ResourceIds.carbohydratesView)).setText(data.getCarbohydrates());

  }
}
