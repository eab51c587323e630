/*
 * Feeds ProductWrapper items to a RecyclerView grid. Each row inflates item_product into a
 * ProductViewHolder. Binding passes the unwrapped Product, its position and the two listeners
 * given at construction. setItems swaps the whole list and asks for a full redraw.
 */
package ru.cynetro.igooods.checkoutcompleted;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewHolder;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;

/**
 * Grid adapter over ProductWrapper items. It holds the kotlin.collections.CollectionsKt.emptyList()
 * list until setItems is called.
 */
public final class ProductsAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    /**
     * Stored as given by setItems, not copied, so later changes to the caller's list show on the
     * next bind.
     */
    private List<ProductWrapper> items;
    private final ProductListener productClickListener;
    private final ProductViewingListener productViewingListener;

    @Override
    public void onBindViewHolder(@NotNull ProductViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // 16 is the default-arguments mask: the item type argument is left at its default
        holder.bind(((ProductWrapper) this.items.get(position)).getProduct(), position, productClickListener, productViewingListener, null);
    }

    @Override
    @NotNull
    public ProductViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf…m_product, parent, false)");
        return new ProductViewHolder(itemView, true);
    }

    public final void setItems(@NotNull List<ProductWrapper> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.items = newItems;
        // Redraws every row; there is no item-level diffing.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Starts at 0 because the constructor sets an empty list.
        return this.items.size();
    }

    public ProductsAdapter(@NotNull ProductListener productClickListener, @NotNull ProductViewingListener productViewingListener) {
        super();
        Intrinsics.checkNotNullParameter(productClickListener, "productClickListener");
        Intrinsics.checkNotNullParameter(productViewingListener, "productViewingListener");
        this.productClickListener = productClickListener;
        this.productViewingListener = productViewingListener;
        this.items = kotlin.collections.CollectionsKt.emptyList();
    }
}
