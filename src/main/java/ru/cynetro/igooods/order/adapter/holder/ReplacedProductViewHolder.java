/*
 * Binds a product that was replaced in the order. Its name goes into the title text view, the text
 * is drawn struck through, and a click on the frame around the title reports that product to the
 * listener given at construction. The listener is set once per holder, while bind runs each time
 * the row is recycled.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class ReplacedProductViewHolder extends RecyclerView.ViewHolder {
    private final ProductListener productClickListener;

    public ReplacedProductViewHolder(View itemView,
                                     ProductListener productClickListener) {
        super(itemView);
        this.productClickListener = productClickListener;
    }

    public final void bind(Product product) {
        ((TextView)itemView.findViewById(ResourceIds.replacedProductTitleTextView)).setText(product.getName());
        // OR-ing with the current paint flags keeps any flags already set and adds only the strike
        // flag, so repeated binds leave the paint unchanged.
        TextView titleView = (TextView)itemView.findViewById(ResourceIds.replacedProductTitleTextView);
        // strike through the replaced product's name
        titleView.setPaintFlags(titleView.getPaintFlags() | 16);
        // The click target is the frame around the title, not the whole row.
        FrameLayout titleFrame = (FrameLayout)itemView.findViewById(ResourceIds.replacedProductTitleFrameView);
        ViewExtensionsKt.setOnClickCompat(titleFrame, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ReplacedProductViewHolder.getProductClickListener(ReplacedProductViewHolder.this).onProductClick(product);
                return Unit.INSTANCE;
            }
        });
    }
    /**
     * Static accessor the click handler uses to reach the listener.
     */
    public static final ProductListener getProductClickListener(ReplacedProductViewHolder holder) { return holder.productClickListener; }
}
