/*
 * Binds one RecyclerView row to an UneditableProductFlatView and installs just two callbacks, a
 * product tap and a viewing callback. bind first passes the product through
 * CartTextFormatter.withDisplayText, then builds the view state from that result with the
 * WeightedProductStateFactory. The tap callback reports the formatted product, while the viewing
 * callback reports the product exactly as bind received it.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.order.state.weighted.WeightedProductStateFactory;
import ru.cynetro.igooods.ui.order.main.adapter.view.UneditableProductFlatView;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.util.format.cart.CartTextFormatter;

public final class UneditableProductViewHolder extends RecyclerView.ViewHolder {
    
    /**
     * Passing null for the factory or for either listener throws here. The holder takes no cart
     * listener, so it wires no add, replace or remove actions.
     */
    public UneditableProductViewHolder(View itemView, WeightedProductStateFactory uneditableProductFlatViewStates, ProductListener productClickListener, ProductViewingListener productViewingListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter((Object)itemView, "itemView");
        Intrinsics.checkNotNullParameter((Object)uneditableProductFlatViewStates, "uneditableProductFlatViewStates");
        Intrinsics.checkNotNullParameter((Object)productClickListener, "productClickListener");
        Intrinsics.checkNotNullParameter((Object)productViewingListener, "productViewingListener");
        this.uneditableProductFlatViewStates = uneditableProductFlatViewStates;
        this.productClickListener = productClickListener;
        this.productViewingListener = productViewingListener;
    }
    
    private final WeightedProductStateFactory uneditableProductFlatViewStates;
    
    private final ProductListener productClickListener;
    
    private final ProductViewingListener productViewingListener;

    // Static accessors for the listeners
    public static final ProductListener getProductClickListener(UneditableProductViewHolder holder) {
        return holder.productClickListener;
    }

    public static final ProductViewingListener getProductViewingListener(UneditableProductViewHolder holder) {
        return holder.productViewingListener;
    }
    
    /**
     * Precondition: itemView must be an UneditableProductFlatView, or the cast throws
     * ClassCastException. Each call creates new callbacks that capture this call's products, so a
     * recycled holder always reports the product bound most recently.
     */
    public final void bind(final Product product) {
        Intrinsics.checkNotNullParameter((Object)product, "product");
        UneditableProductFlatView uneditableProductFlatView = (UneditableProductFlatView)this.itemView;
        // Formatting runs on every bind, before the state is built, so the state factory only ever
        // sees the formatted product.
        final Product displayProduct = CartTextFormatter.withDisplayText(product);
        uneditableProductFlatView.bindProduct(this.uneditableProductFlatViewStates.createState(displayProduct));
        
        final class ProductClickCallback extends Lambda<Unit> implements Function0<Unit> {
            
            /**
             * Reads productClickListener through the enclosing holder; the field is final, so
             * every tap goes to the listener given at construction.
             */
            final public void call() {
                productClickListener.onProductClick(displayProduct);
            }
            
            @Override
            final public Unit invoke() {
                this.call();
                return Unit.INSTANCE;
            }
            
            ProductClickCallback() {
                super(0);
            }
        }
        
        
        uneditableProductFlatView.setProductClick(new ProductClickCallback());
        
        // Has the same shape as the tap callback: arity 0 through super(0), and invoke returns
        // Unit.INSTANCE to satisfy Function0.
        final class ProductViewingCallback extends Lambda<Unit> implements Function0<Unit> {
            
            final public void call() {
                productViewingListener.onProductViewed(product);
            }
            
            @Override
            final public Unit invoke() {
                this.call();
                return Unit.INSTANCE;
            }
            
            ProductViewingCallback() {
                super(0);
            }
        }
        
        
        uneditableProductFlatView.setProductViewingCallback(new ProductViewingCallback());
    }
}
