/*
 * Supplies product cards to a RecyclerView from a list that submitProducts replaces as a whole.
 * Each card is inflated from item_product and narrowed so that two fit across the screen. Binding
 * hands the product, its position and both listeners to ProductViewHolder.
 */
package ru.cynetro.igooods.ui.catalog.productlist;

import android.content.res.Resources;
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

public final class CatalogProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {


    private final ProductListener productClickListener;

    private final ProductViewingListener productViewingListener;

    /**
     * Starts empty, so the list shows no items until submitProducts runs.
     */
    private List<Product> products;

    public CatalogProductAdapter(ProductListener productClickListener, ProductViewingListener productViewingListener) {
        super();
        this.productClickListener = productClickListener;
        this.productViewingListener = productViewingListener;
        this.products = CollectionsKt.emptyList();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        Resources resources = parent.getContext().getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        Resources dimenResources = parent.getContext().getResources();
        int padding = dimenResources.getDimensionPixelOffset(R.dimen.product_card_catalog_padding);
        // Two cards per row.
        int itemWidth = (width / 2) - padding;
        // Inflating with the parent but without attaching gives the view layout params from the
        // parent, which are adjusted here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
        return new ProductViewHolder(view, false, 2, null);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductViewHolder.bindWithDefaults(holder, this.products.get(position), position, productClickListener, productViewingListener, null, 16, null);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Keeps the given list object itself, not a copy. notifyDataSetChanged makes RecyclerView
     * rebind every visible row, since no per-item changes are reported.
     */
    public final void submitProducts(List<Product> newProducts) {
        this.products = newProducts;
        notifyDataSetChanged();
    }
}
