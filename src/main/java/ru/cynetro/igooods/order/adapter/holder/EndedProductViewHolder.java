/*
 * Binds a product shown in the ended state. The product's display text is formatted,
 * UnavailableProductStateFactory builds the view state with SubstitutionState.ENDED, and the row's
 * tap and viewed callbacks forward the formatted product to the listeners given at construction.
 * Unlike the editable row, this row has no amount or remove controls.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import ru.cynetro.igooods.order.state.unavailable.UnavailableProductStateFactory;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.SubstitutionState;
import ru.cynetro.igooods.ui.order.main.adapter.view.EndedProductFlatView;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.util.format.cart.CartTextFormatter;

public final class EndedProductViewHolder extends RecyclerView.ViewHolder {
  private final UnavailableProductStateFactory statesProduct;
  private final ProductListener productClickListener;
  private final ProductViewingListener viewingListener;

  public EndedProductViewHolder(final View itemView, final ProductListener productClickListener, final UnavailableProductStateFactory statesProduct, final ProductViewingListener productViewingListener) {
    super(itemView);
    this.productClickListener = productClickListener;
    this.statesProduct = statesProduct;
    this.viewingListener = productViewingListener;
  }

  public final void bind(final Product product) {
    // The cast requires the adapter to have inflated an EndedProductFlatView for this view type.
    EndedProductFlatView view = (EndedProductFlatView)this.itemView;
    Product displayProduct = CartTextFormatter.withDisplayText(product);

    // Passing ENDED rather than REPLACED makes the factory choose the sold-product icon instead of
    // the replaced-product one.
    view.bindState(this.statesProduct.createState(displayProduct, SubstitutionState.ENDED));
    view.setProductClick(() -> {
      this.productClickListener.onProductClick(displayProduct);
      return Unit.INSTANCE;
    });
    view.setProductViewingCallback(() -> {
      this.viewingListener.onProductViewed(displayProduct);
      return Unit.INSTANCE;
    });
  }
  /**
   * Static accessors returning the holder's listeners.
   */
  public static final ProductListener getProductClickListener(EndedProductViewHolder holder) { return holder.productClickListener; }
  public static final ProductViewingListener getViewingListener(EndedProductViewHolder holder) { return holder.viewingListener; }
}
