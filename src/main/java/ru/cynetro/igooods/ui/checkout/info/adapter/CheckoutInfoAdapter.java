/*
 * Feeds a list of checkout info entries into a RecyclerView: each row is inflated from
 * item_checkout_info, wrapped in a CheckoutInfoViewHolder and bound to the entry at its position.
 * setItems replaces the whole list and asks for a full redraw, so rows are never diffed.
 */
package ru.cynetro.igooods.ui.checkout.info.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;

public final class CheckoutInfoAdapter extends RecyclerView.Adapter<CheckoutInfoViewHolder> {

  /**
   * Starts empty, so getItemCount returns 0 until setItems is called.
   */
  private List<CheckoutInfoData> items = CollectionsKt.emptyList();

  @Override
  public CheckoutInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Inflated with attachToRoot false because RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_info, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026kout_info, parent, false)");
    return new CheckoutInfoViewHolder(view);
  }

  @Override
  public void onBindViewHolder(CheckoutInfoViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    holder.bind(items.get(position));
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public final void setItems(List<CheckoutInfoData> newItems) {
    Intrinsics.checkNotNullParameter(newItems, "newItems");
    this.items = newItems;
    notifyDataSetChanged();
  }
}
