/*
 * Shows a list of products as fixed-width cards in a RecyclerView. Each card is sized at creation
 * time to half the display width minus the catalog padding, and binding passes the product, its
 * position and both listeners to ProductViewHolder. setItems replaces the whole list and triggers
 * a full refresh, with no diffing.
 */
package ru.cynetro.igooods.ui.cart.productgrid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewHolder;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;

public final class ProductGridAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    private final ProductListener productClickListener;

    private final ProductViewingListener productViewingListener;
    private List<Product> products;

    public ProductGridAdapter(ProductListener productClickListener, ProductViewingListener productViewingListener) {
        Intrinsics.checkNotNullParameter(productClickListener, "productClickListener");
        Intrinsics.checkNotNullParameter(productViewingListener, "productViewingListener");
        this.productClickListener = productClickListener;
        this.productViewingListener = productViewingListener;
        // Starts empty, so the count is 0 until setItems is called.
        this.products = CollectionsKt.emptyList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position is passed along with the product, and the trailing arguments leave the
        // holder's last optional parameter at its default.
        ProductViewHolder.bindWithDefaults(holder, this.products.get(position), position, this.productClickListener, this.productViewingListener, null, 16, null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        // The padding is read as a pixel offset, rounded to whole pixels, so it can be subtracted
        // directly from the pixel width.
        int pxW = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.product_card_catalog_padding);
        // A card takes half of the screen width minus the catalog padding
        int width = (parent.getContext().getResources().getDisplayMetrics().widthPixels / 2) - pxW;
        // Example: on a 1080 px wide display with a 16 px padding, width = 1080 / 2 - 16 = 524 px;
        // integer division drops the half pixel on odd display widths. Because inflate was given
        // the parent, the view already has layout params to change here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ProductViewHolder(view, false, 2, null);
    }

    public final void setItems(List<Product> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // Keeps the caller's list itself, not a copy, and notifyDataSetChanged rebinds every
        // visible card, because no per-item change information is computed.
        this.products = newItems;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.products.size();
    }
}
