/*
 * Forwards each click on a product view to a ProductListener with the bound product, then reports
 * the row position when a PositionListener was given. ProductViewHolder.bind creates a new
 * instance on every bind, so the product and position here always belong to the latest bind of
 * that row.
 */
package ru.cynetro.igooods.ui.products.adapter;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.productlist.PositionListener;

public final class ProductActionCallback implements ProductViewCallback {
    final int position;
    final PositionListener positionListener;
    final Product product;
    final ProductListener productListener;

    /**
     * The position listener may be null; in that case only the product listener is notified.
     */
    ProductActionCallback(ProductListener productListener, Product product, PositionListener positionListener, int position) {
        this.productListener = productListener;
        this.product = product;
        this.positionListener = positionListener;
        this.position = position;
    }

    @Override
    public void onContainerClick() {
        this.productListener.onContainerClick(this.product);
        PositionListener positionListener = this.positionListener;
        // A null position listener skips only the position report, because the product listener
        // has already been called above.
        if (positionListener == null) {
            return;
        }
        positionListener.onPositionChanged(this.position);
    }

    @Override
    public void onIncrementClick() {
        this.productListener.onIncrementClick(this.product);
        PositionListener positionListener = this.positionListener;
        if (positionListener == null) {
            return;
        }
        positionListener.onPositionChanged(this.position);
    }

    @Override
    public void onDecrementClick() {
        this.productListener.onDecrementClick(this.product);
        PositionListener positionListener = this.positionListener;
        if (positionListener == null) {
            return;
        }
        positionListener.onPositionChanged(this.position);
    }
}
