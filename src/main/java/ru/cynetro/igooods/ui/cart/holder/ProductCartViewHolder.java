/*
 * Binds one product row of the cart, whose itemView must be a ProductCartView. bindProduct first
 * derives a display copy of the product with CartTextFormatter, turns it into a view state through
 * the ProductStateFactory and renders it. It then installs six callbacks on the view. Product,
 * decrement and increment clicks go to the ProductListener, remove and comment clicks go to the
 * SwipeActionListener, and the viewing callback goes to the ProductViewingListener. The three
 * listeners and the factory are set once in the constructor and shared by every item the holder
 * binds.
 */
package ru.cynetro.igooods.ui.cart.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.order.state.product.ProductStateFactory;
import ru.cynetro.igooods.order.listener.SwipeActionListener;
import ru.cynetro.igooods.ui.cart.adapter.view.ProductCartView;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.util.format.cart.CartTextFormatter;

public final class ProductCartViewHolder extends RecyclerView.ViewHolder {
    private final ProductListener productClickListener;
    private final ProductViewingListener productViewingListener;
    private final SwipeActionListener swipeActionListener;
    /**
     * Turns the formatted product into the state handed to ProductCartView.render.
     */
    private final ProductStateFactory viewStatesEditable;

    /**
     * Each argument is checked after the super call, so a null one fails construction with an
     * exception naming that parameter.
     */
    public ProductCartViewHolder(View view, ProductStateFactory productStateFactory, ProductListener productListener, SwipeActionListener swipeActionListener, ProductViewingListener productViewingListener) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(productStateFactory, "viewStatesEditable");
        Intrinsics.checkParameterIsNotNull(productListener, "productClickListener");
        Intrinsics.checkParameterIsNotNull(swipeActionListener, "swipeActionListener");
        Intrinsics.checkParameterIsNotNull(productViewingListener, "productViewingListener");
        this.viewStatesEditable = productStateFactory;
        this.productClickListener = productListener;
        this.swipeActionListener = swipeActionListener;
        this.productViewingListener = productViewingListener;
    }

    public final void bindProduct(Product product) {
        Intrinsics.checkParameterIsNotNull(product, "product");
        // This cast throws ClassCastException if the holder was built around any other kind of
        // view.
        ProductCartView productCartView = (ProductCartView) this.itemView;
        // The formatted copy is what gets rendered and what five of the six callbacks pass on, so
        // those listeners receive the same product object the row displays.
        Product withDisplayText = CartTextFormatter.withDisplayText(product);
        productCartView.render(this.viewStatesEditable.createState(withDisplayText));

        // These local callback classes capture this call's product values. Every bind creates and
        // sets new instances, so the callbacks installed by this call refer to this product rather
        // than to one bound earlier to a recycled row.
        final class ProductClick extends Lambda<Unit> implements Function0<Unit> {
            ProductClick() {
                super(0);
            }

            public final void onClick() {
                ProductCartViewHolder.getProductClickListener(ProductCartViewHolder.this).onProductClick(withDisplayText);
            }

            /**
             * invoke runs onClick and returns Unit.INSTANCE; the other five callbacks follow the
             * same pattern.
             */
            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }
        productCartView.setProductClick(new ProductClick());

        final class DecrementClick extends Lambda<Unit> implements Function0<Unit> {
            DecrementClick() {
                super(0);
            }

            public final void onClick() {
                ProductCartViewHolder.getProductClickListener(ProductCartViewHolder.this).onDecrement(withDisplayText);
            }

            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }
        productCartView.setDecrementClick(new DecrementClick());

        final class IncrementClick extends Lambda<Unit> implements Function0<Unit> {
            IncrementClick() {
                super(0);
            }

            public final void onClick() {
                ProductCartViewHolder.getProductClickListener(ProductCartViewHolder.this).onIncrement(withDisplayText);
            }

            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }
        productCartView.setIncrementClick(new IncrementClick());

        final class RemoveClick extends Lambda<Unit> implements Function0<Unit> {
            RemoveClick() {
                super(0);
            }

            public final void onClick() {
                ProductCartViewHolder.getSwipeActionListener(ProductCartViewHolder.this).onRemove(withDisplayText);
            }

            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }
        productCartView.setRemoveClick(new RemoveClick());

        // The comment callback is routed to the swipe listener's onUndo with the formatted
        // product, not to the ProductListener.
        final class CommentClick extends Lambda<Unit> implements Function0<Unit> {
            CommentClick() {
                super(0);
            }

            public final void onClick() {
                ProductCartViewHolder.getSwipeActionListener(ProductCartViewHolder.this).onUndo(withDisplayText);
            }

            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }
        productCartView.setCommentClick(new CommentClick());

        // Unlike the other callbacks, this one passes the product as received, not the formatted
        // copy, to onProductViewed.
        final class ProductViewed extends Lambda<Unit> implements Function0<Unit> {
            ProductViewed() {
                super(0);
            }

            public final void onClick() {
                ProductCartViewHolder.getProductViewingListener(ProductCartViewHolder.this).onProductViewed(product);
            }

            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }
        }
        productCartView.setProductViewingCallback(new ProductViewed());
    }

    /**
     * Static accessors that give the local callback classes read access to the private listener
     * fields. They return the instances set in the constructor.
     */
    public static final ProductListener getProductClickListener(ProductCartViewHolder productCartViewHolder) {
        return productCartViewHolder.productClickListener;
    }

    public static final SwipeActionListener getSwipeActionListener(ProductCartViewHolder productCartViewHolder) {
        return productCartViewHolder.swipeActionListener;
    }

    public static final ProductViewingListener getProductViewingListener(ProductCartViewHolder productCartViewHolder) {
        return productCartViewHolder.productViewingListener;
    }
}
