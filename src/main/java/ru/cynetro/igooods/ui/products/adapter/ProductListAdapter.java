/*
 * Feeds paged product wrappers into a RecyclerView, inflating one product item layout per row and
 * handing each holder the product, its position and three listeners at bind time. The diff
 * callback treats rows as the same item by product id and compares their contents by product
 * equality, so paged updates rebind only changed products. updateProducts patches stock data into
 * the wrappers already loaded, changing them in place, and then redraws every row without going
 * through the diff.
 */
package ru.cynetro.igooods.ui.products.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.data.product.ProductMergeKt;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.productlist.PositionListener;

public final class ProductListAdapter extends PagedListAdapter<ProductWrapper, ProductViewHolder> {
    /**
     * Two wrappers are the same item when their products share an id, even if the model id
     * differs; contents are equal when the products are equal, and that decides whether an
     * existing row is rebound.
     */
    private static final DiffUtil.ItemCallback<ProductWrapper> diffCallback = new DiffUtil.ItemCallback<ProductWrapper>() {

        @Override
        public boolean areContentsTheSame(ProductWrapper oldItem, ProductWrapper newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getProduct(), newItem.getProduct());
        }

        @Override
        public boolean areItemsTheSame(ProductWrapper oldItem, ProductWrapper newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getProduct().getId() == newItem.getProduct().getId();
        }
    };
    private final ProductListener productClickListener;
    private final PositionListener productCountListener;
    private final ProductViewingListener productViewingListener;

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ProductWrapper wrapper = getItem(position);
        // PagedListAdapter returns null for a position whose page is not loaded yet, and such a
        // row is left unbound until its data arrives.
        if (wrapper != null) {
            holder.bind(wrapper.getProduct(), position, this.productClickListener, this.productViewingListener, this.productCountListener);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Holders created here are never compact, so the state chosen in bind depends only on
        // availability and amount.
        return new ProductViewHolder(view, false);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
    }

    // Merges fresh product data into the matching items of the current list.
    public final void updateProducts(List<Product> products) {
        Intrinsics.checkNotNullParameter(products, "products");
        List<ProductWrapper> currentList = getCurrentList();
        // With no list loaded yet, nothing is merged and no redraw is requested.
        if (currentList != null) {
            for (Product product : products) {
                for (ProductWrapper wrapper : currentList) {
                    // A match needs both the id and the model id. Every matching wrapper is
                    // updated, so duplicates in the list all receive the new stock fields.
                    if (product.getId() == wrapper.getProduct().getId() && product.getModelId() == wrapper.getProduct().getModelId()) {
                        // The wrapper already held by the current list is changed in place instead
                        // of a new list being submitted, which is why the whole data set is
                        // redrawn below.
                        wrapper.setProduct(ProductMergeKt.copyStockFields(wrapper.getProduct(), product));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public ProductListAdapter(ProductListener productClickListener, ProductViewingListener productViewingListener, PositionListener productCountListener) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(productClickListener, "productClickListener");
        Intrinsics.checkNotNullParameter(productViewingListener, "productViewingListener");
        this.productClickListener = productClickListener;
        this.productViewingListener = productViewingListener;
        // productCountListener is not checked and may be null; each row's callback then skips the
        // position report.
        this.productCountListener = productCountListener;
    }
}
