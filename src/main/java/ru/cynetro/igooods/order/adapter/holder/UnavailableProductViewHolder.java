/*
 * Binds one RecyclerView row to an UnavailableProductFlatView and sends that row's actions back to
 * the listeners given at construction. bind first turns the product into display state through the
 * ProductImageStateFactory. It then installs four zero-argument callbacks on the view, each
 * capturing the same product. A product tap goes to ProductListener.onProductClick, the replace
 * action to CartActionListener.onIncrement, the remove action to onDecrement, and the viewing
 * callback to ProductViewingListener.onProductViewed. The holder's only fields are these final
 * collaborators, so each bind call simply swaps in callbacks for the new product.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.order.listener.CartActionListener;
import ru.cynetro.igooods.order.state.image.ProductImageStateFactory;
import ru.cynetro.igooods.ui.order.main.adapter.view.UnavailableProductFlatView;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;

public final class UnavailableProductViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passing null for any listener or for the factory throws here, at construction, rather than
     * later on the first tap; itemView goes to super before its own check runs.
     */
    public UnavailableProductViewHolder(View itemView, ProductListener productClickListener, ProductImageStateFactory states, CartActionListener replaceRemoveProductListener, ProductViewingListener productViewingListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
        Intrinsics.checkNotNullParameter((Object) productClickListener, "productClickListener");
        Intrinsics.checkNotNullParameter((Object) states, "states");
        Intrinsics.checkNotNullParameter((Object) replaceRemoveProductListener, "replaceRemoveProductListener");
        Intrinsics.checkNotNullParameter((Object) productViewingListener, "productViewingListener");
        this.productClickListener = productClickListener;
        this.states = states;
        this.replaceRemoveProductListener = replaceRemoveProductListener;
        this.productViewingListener = productViewingListener;
    }

    private final ProductListener productClickListener;

    private final ProductImageStateFactory states;

    private final CartActionListener replaceRemoveProductListener;

    private final ProductViewingListener productViewingListener;

    // Static accessors used by the click callbacks in bind()
    public static final ProductListener getProductClickListener(UnavailableProductViewHolder holder) {
        return holder.productClickListener;
    }

    public static final ProductViewingListener getProductViewingListener(UnavailableProductViewHolder holder) {
        return holder.productViewingListener;
    }

    /**
     * The replace and remove callbacks both read this one CartActionListener; they differ only in
     * calling onIncrement or onDecrement.
     */
    public static final CartActionListener getReplaceRemoveProductListener(UnavailableProductViewHolder holder) {
        return holder.replaceRemoveProductListener;
    }

    /**
     * Precondition: itemView must be an UnavailableProductFlatView, or the cast below throws
     * ClassCastException. A RecyclerView reuses holders, so bind may run many times on one holder;
     * each run creates new callbacks that capture the new product, so taps on a recycled row
     * report the current product, not an earlier one.
     */
    public final void bind(final Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        UnavailableProductFlatView unavailableProductFlatView = (UnavailableProductFlatView) this.itemView;
        // The holder passes the product to createState unchanged; how the row is drawn is decided
        // entirely by the factory's state.
        unavailableProductFlatView.bindProduct(this.states.createState(product));
        // Each callback is a Kotlin Lambda of arity 0 (the super(0) call) that also implements
        // Function0, so the view can call it as a no-argument function; invoke runs call and
        // returns Unit.INSTANCE because Function0 must return a value.
        final class ProductClickCallback extends Lambda<Unit> implements Function0<Unit> {

            final public void call() {
                UnavailableProductViewHolder.getProductClickListener(UnavailableProductViewHolder.this).onProductClick(product);
            }

            @Override
            final public Unit invoke() {
                call();
                return Unit.INSTANCE;
            }

            ProductClickCallback() {
                super(0);
            }
        }

        unavailableProductFlatView.setProductClick(new ProductClickCallback());
        // Replace taps reach the cart listener as onIncrement with the bound product.
        final class ReplaceClickCallback extends Lambda<Unit> implements Function0<Unit> {

            final public void call() {
                UnavailableProductViewHolder.getReplaceRemoveProductListener(UnavailableProductViewHolder.this).onIncrement(product);
            }

            @Override
            final public Unit invoke() {
                call();
                return Unit.INSTANCE;
            }

            ReplaceClickCallback() {
                super(0);
            }
        }


        unavailableProductFlatView.setReplaceClick(new ReplaceClickCallback());
        // Remove taps reach the same cart listener as onDecrement.
        final class RemoveClickCallback extends Lambda<Unit> implements Function0<Unit> {

            final public void call() {
                UnavailableProductViewHolder.getReplaceRemoveProductListener(UnavailableProductViewHolder.this).onDecrement(product);
            }

            @Override
            final public Unit invoke() {
                call();
                return Unit.INSTANCE;
            }

            RemoveClickCallback() {
                super(0);
            }
        }


        unavailableProductFlatView.setRemoveClick(new RemoveClickCallback());

        // The view decides when to fire this callback; the holder only forwards the bound product
        // to onProductViewed.
        final class ProductViewingCallback extends Lambda<Unit> implements Function0<Unit> {

            final public void call() {
                UnavailableProductViewHolder.getProductViewingListener(UnavailableProductViewHolder.this).onProductViewed(product);
            }

            @Override
            final public Unit invoke() {
                call();
                return Unit.INSTANCE;
            }

            ProductViewingCallback() {
                super(0);
            }
        }


        unavailableProductFlatView.setProductViewingCallback(new ProductViewingCallback());
    }

}
