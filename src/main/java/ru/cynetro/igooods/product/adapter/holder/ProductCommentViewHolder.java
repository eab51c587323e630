/*
 * Holds the recycler row view for a product comment; its bind step finds the comment text view
 * under itemView and reads the comment from the supplied data.
 */
package ru.cynetro.igooods.product.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.product.adapter.callback.ProductCommentCallback;
import ru.cynetro.igooods.product.adapter.data.ProductCommentData;

public final class ProductCommentViewHolder extends RecyclerView.ViewHolder {
  public ProductCommentViewHolder(View itemView) {
    super(itemView);
  }

  
  public final void bind(ProductCommentData productCommentData, ProductCommentCallback callback) {
    // The view is looked up by id on each bind, not cached in the holder.
    final TextView view = itemView.findViewById(ResourceIds.commentView);
    final Object comment = productCommentData.getComment();
    // Always fails with a NullPointerException.
    throw null;
  }
}
