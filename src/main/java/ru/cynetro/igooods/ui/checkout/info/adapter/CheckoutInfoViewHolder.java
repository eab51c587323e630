/*
 * Holds one checkout info row and binds data to it by wrapping the CheckoutInfoData in a
 * DataViewState and passing that to the row view; itemView must be a CheckoutInfoView because bind
 * casts it.
 */
package ru.cynetro.igooods.ui.checkout.info.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutInfoViewHolder extends RecyclerView.ViewHolder {
  public CheckoutInfoViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
  }

  public final void bind(CheckoutInfoData checkoutInfoData) {
    Intrinsics.checkNotNullParameter(checkoutInfoData, "checkoutInfoData");
    ((CheckoutInfoView) this.itemView).bind(new DataViewState(checkoutInfoData));
  }
}
