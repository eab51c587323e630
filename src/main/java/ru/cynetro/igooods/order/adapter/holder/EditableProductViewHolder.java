/*
 * Binds a cart product that the user can still change to an EditableProductFlatView row. Each bind
 * formats the product's display text, turns the result into a view state through
 * ProductStateFactory, and wires the row's tap, increment, decrement, remove and viewed callbacks
 * to the three listeners supplied at construction. The factory and listeners stay fixed for the
 * holder's life; only the product changes between binds.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import ru.cynetro.igooods.order.listener.SwipeActionListener;
import ru.cynetro.igooods.order.state.product.ProductStateFactory;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.order.main.adapter.view.EditableProductFlatView;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.util.format.cart.CartTextFormatter;

public final class EditableProductViewHolder extends RecyclerView.ViewHolder {
  private final ProductStateFactory viewStates;
  private final ProductListener productClickListener;
  private final SwipeActionListener swipeListener;
  private final ProductViewingListener viewingListener;

  public EditableProductViewHolder(final View itemView, final ProductStateFactory viewStatesEditable, final ProductListener productClickListener, final SwipeActionListener swipeActionListener, final ProductViewingListener productViewingListener) {
    super(itemView);
    this.viewStates = viewStatesEditable;
    this.productClickListener = productClickListener;
    this.swipeListener = swipeActionListener;
    this.viewingListener = productViewingListener;
  }

  public final void bind(final Product product) {
    // The cast requires the adapter to have built this holder around an EditableProductFlatView;
    // any other item view throws ClassCastException here.
    EditableProductFlatView view = (EditableProductFlatView)this.itemView;
    // The tap, amount and remove callbacks capture this formatted product, so those listeners
    // receive the same product the row shows.
    Product displayProduct = CartTextFormatter.withDisplayText(product);
    view.bindState(this.viewStates.createState(displayProduct));
    view.setProductClick( () -> {
      this.productClickListener.onProductClick(displayProduct);
      return Unit.INSTANCE;
    });
    view.setDecrementClick(() -> {
      this.productClickListener.onDecrement(displayProduct);
        return Unit.INSTANCE;
    });
    view.setIncrementClick(() -> {
      this.productClickListener.onIncrement(displayProduct);
      return Unit.INSTANCE;
    });
    // Removal is routed to the swipe listener's onRemove rather than to the product listener.
    view.setRemoveClick(() -> {
      this.swipeListener.onRemove(displayProduct);
      return Unit.INSTANCE;
    });
    view.setProductViewingCallback(() -> {
      this.viewingListener.onProductViewed(product);
      return Unit.INSTANCE;
    });
  }

  /**
   * Static accessors that hand back the holder's listeners to callers that hold only the holder.
   */
  public static final ProductListener getProductClickListener(EditableProductViewHolder holder) { return holder.productClickListener; }

  public static final ProductViewingListener getViewingListener(EditableProductViewHolder holder) { return holder.viewingListener; }

  public static final SwipeActionListener getSwipeListener(EditableProductViewHolder holder) { return holder.swipeListener; }
}
