/*
 * Shows a list of Product in a RecyclerView, with each row inflated from item_product and bound by
 * ProductViewHolder using the click and viewing listeners given at construction. The list starts
 * empty and is replaced as a whole through setProducts, which redraws every row.
 */
package ru.cynetro.igooods.ui.orders.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewHolder;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;

public final class OrderProductsAdapter extends RecyclerView.Adapter<ProductViewHolder> {
    private List<Product> products;
    private final ProductListener productClickListener;
    private final ProductViewingListener productViewingListener;

    public OrderProductsAdapter(ProductListener productClickListener,
                                ProductViewingListener productViewingListener) {
        this.productClickListener = productClickListener;
        this.productViewingListener = productViewingListener;
        // Starting with an empty list means getItemCount returns 0 before setProducts is first
        // called, rather than failing on null.
        this.products = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    /**
     * RecyclerView gives a position below getItemCount, so products.get(position) stays in range
     * as long as the list is changed only through setProducts.
     */
    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // mask 16: the last bind argument takes its default value
        ProductViewHolder.bindWithDefaults(holder, this.products.get(position), position,
                this.productClickListener, this.productViewingListener, null,
                16, null);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself; parent is passed only so the
        // row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product, parent, false);
        // mask 2: the second constructor argument takes its default value
        return new ProductViewHolder(view, false, 2, null);
    }

    /**
     * The list is kept by reference, not copied; notifyDataSetChanged() runs after the swap so it
     * works with the new list.
     */
    public final void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }
}
