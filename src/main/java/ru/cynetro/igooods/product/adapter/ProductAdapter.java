/*
 * Drives the product screen's RecyclerView by keeping one list of ProductItem rows, each tagged
 * with a ProductItemType, and turning every row into a matching view holder. Callers push a fresh
 * list through setItems, which diffs it against the current list and sends the RecyclerView only
 * the resulting changes. The RecyclerView then asks getItemViewType for the type's ordinal,
 * onCreateViewHolder inflates the layout for that ordinal, and onBindViewHolder casts the holder
 * back and binds the row's data. The three callbacks given at construction are passed on during
 * binding to picture, wide picture, comment and error rows.
 */
package ru.cynetro.igooods.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.common.diff.DiffCallback;
import ru.cynetro.igooods.common.diff.ViewItem;
import ru.cynetro.igooods.product.adapter.callback.ProductCommentCallback;
import ru.cynetro.igooods.product.adapter.callback.ProductErrorCallback;
import ru.cynetro.igooods.product.adapter.callback.ProductItemCallback;
import ru.cynetro.igooods.product.adapter.holder.ProductCommentViewHolder;
import ru.cynetro.igooods.product.adapter.holder.ProductContentViewHolder;
import ru.cynetro.igooods.product.adapter.holder.ProductErrorViewHolder;
import ru.cynetro.igooods.product.adapter.holder.ProductInfoViewHolder;
import ru.cynetro.igooods.product.adapter.holder.ProductLoadingViewHolder;
import ru.cynetro.igooods.product.adapter.holder.ProductParametersViewHolder;
import ru.cynetro.igooods.product.adapter.holder.ProductPictureViewHolder;
import ru.cynetro.igooods.product.adapter.holder.ProductStockViewHolder;
import ru.cynetro.igooods.product.adapter.holder.ProductWidePictureViewHolder;
import ru.cynetro.igooods.product.adapter.item.ProductCommentItem;
import ru.cynetro.igooods.product.adapter.item.ProductContentItem;
import ru.cynetro.igooods.product.adapter.item.ProductErrorItem;
import ru.cynetro.igooods.product.adapter.item.ProductInfoItem;
import ru.cynetro.igooods.product.adapter.item.ProductItem;
import ru.cynetro.igooods.product.adapter.item.ProductItemType;
import ru.cynetro.igooods.product.adapter.item.ProductParametersItem;
import ru.cynetro.igooods.product.adapter.item.ProductPictureItem;
import ru.cynetro.igooods.product.adapter.item.ProductStockItem;
import ru.cynetro.igooods.product.adapter.item.ProductWidePictureItem;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.ScreenUtils;

public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to both picture and wide picture holders when they are bound.
     */
    private final ProductItemCallback productItemCallback;
    /**
     * Handed to the error holder so it can report a retry.
     */
    private final ProductErrorCallback productErrorCallback;
    /**
     * Handed to the comment holder when it is bound.
     */
    private final ProductCommentCallback productCommentCallback;

    /**
     * Starts as an empty immutable list, so getItemCount is 0 and the first setItems diffs from
     * nothing; setItems replaces it with the adapter's own copy.
     */
    private List<ProductItem> items = Collections.emptyList();

    public ProductAdapter(ProductItemCallback productItemCallback, ProductErrorCallback productErrorCallback, ProductCommentCallback productCommentCallback) {
        this.productItemCallback = productItemCallback;
        this.productErrorCallback = productErrorCallback;
        this.productCommentCallback = productCommentCallback;
    }

    /**
     * Builds the error row with a computed height instead of its layout's height: the screen
     * height minus 150 + 30 + 24 = 204 dp in total, with each dp value converted to pixels
     * separately before subtracting.
     */
    @NonNull
    private RecyclerView.ViewHolder createErrorViewHolder(@NonNull ViewGroup viewGroup) {
        View view = inflateView(R.layout.item_product_error, viewGroup);
        // getLayoutParams is non-null here because inflateView passes the parent as root, which
        // gives the inflated view the parent's layout params without attaching it.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Error item takes the screen height minus the fixed offsets around it
        layoutParams.height = ScreenUtils.getScreenHeight() - ViewExtensionsKt.dpToPx(150) - ViewExtensionsKt.dpToPx(30) - ViewExtensionsKt.dpToPx(24);
        // Setting the params back is what applies the new height to the view.
        view.setLayoutParams(layoutParams);
        return new ProductErrorViewHolder(view);
    }

    /**
     * Inflates against the parent without attaching, because the RecyclerView adds holder views
     * itself and a view that already has a parent cannot be added again.
     */
    @NonNull
    private View inflateView(int layoutId, @NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return view;
    }

    /**
     * Sets up the new items
     *
     * @param newItems - items for adapter
     */
    public final void setItems(@NonNull List<? extends ProductItem> newItems) {
        // The diff runs synchronously on the calling thread while items still holds the old list,
        // so it compares old rows against new ones.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback<>(items, newItems));
        // An ArrayList copy is stored so later changes to the caller's list cannot alter the rows
        // the RecyclerView was told about.
        items = new ArrayList<>(newItems);
        // Dispatching after the assignment matters: the notifications make the RecyclerView call
        // getItemCount and onBindViewHolder, which must already see the new list.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the row's ProductItemType; onCreateViewHolder compares
        // against the same ordinals, so the two stay in step even if the enum is reordered.
        return items.get(position).getValue().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewItem viewItem = items.get(position);
        // The holder casts below hold only because the RecyclerView created this holder for the
        // same type that getItemViewType returned for this position.
        ProductItemType productItemType = (ProductItemType) viewItem.getValue();

        // LOADING has no case, so a loading row is never bound and just shows its inflated layout.
        switch (productItemType) {
            case PICTURE:
                ProductPictureViewHolder productPictureViewHolder = (ProductPictureViewHolder) holder;
                productPictureViewHolder.bind(((ProductPictureItem) viewItem).getData(), productItemCallback);
                break;
            case WIDE_PICTURE:
                ProductWidePictureViewHolder productWidePictureViewHolder = (ProductWidePictureViewHolder) holder;
                productWidePictureViewHolder.bind(((ProductWidePictureItem) viewItem).getData(), productItemCallback);
                break;
            // Stock, parameters, content and info rows receive only their data and no callback.
            case STOCK:
                ProductStockViewHolder productStockViewHolder = (ProductStockViewHolder) holder;
                productStockViewHolder.bind(((ProductStockItem) viewItem).getData());
                break;
            case PARAMETERS:
                ProductParametersViewHolder productParametersViewHolder = (ProductParametersViewHolder) holder;
                productParametersViewHolder.bind(((ProductParametersItem) viewItem).getData());
                break;
            case COMMENT:
                ProductCommentViewHolder productCommentViewHolder = (ProductCommentViewHolder) holder;
                productCommentViewHolder.bind(((ProductCommentItem) viewItem).getData(), productCommentCallback);
                break;
            case CONTENT:
                ProductContentViewHolder productContentViewHolder = (ProductContentViewHolder) holder;
                productContentViewHolder.bind(((ProductContentItem) viewItem).getData());
                break;
            case INFO:
                ProductInfoViewHolder productInfoViewHolder = (ProductInfoViewHolder) holder;
                productInfoViewHolder.bind(((ProductInfoItem) viewItem).getData());
                break;
            case ERROR:
                ProductErrorViewHolder productErrorViewHolder = (ProductErrorViewHolder) holder;
                productErrorViewHolder.bind(((ProductErrorItem) viewItem).getData(), productErrorCallback);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Maps the ordinal from getItemViewType back to a layout and holder class, one branch for
        // each row type handled here.
        if (viewType == ProductItemType.PICTURE.ordinal()) {
            viewHolder = new ProductPictureViewHolder(inflateView(R.layout.item_product_picture, parent));
        } else if (viewType == ProductItemType.WIDE_PICTURE.ordinal()) {
            viewHolder = new ProductWidePictureViewHolder(inflateView(R.layout.item_product_wide_picture, parent));
        } else if (viewType == ProductItemType.STOCK.ordinal()) {
            viewHolder = new ProductStockViewHolder(inflateView(R.layout.item_product_stock, parent));
        } else if (viewType == ProductItemType.PARAMETERS.ordinal()) {
            viewHolder = new ProductParametersViewHolder(inflateView(R.layout.item_product_parameters, parent));
        } else if (viewType == ProductItemType.COMMENT.ordinal()) {
            viewHolder = new ProductCommentViewHolder(inflateView(R.layout.item_product_comment, parent));
        } else if (viewType == ProductItemType.CONTENT.ordinal()) {
            viewHolder = new ProductContentViewHolder(inflateView(R.layout.item_product_content, parent));
        } else if (viewType == ProductItemType.INFO.ordinal()) {
            viewHolder = new ProductInfoViewHolder(inflateView(R.layout.item_product_info, parent));
        } else if (viewType == ProductItemType.LOADING.ordinal()) {
            viewHolder = new ProductLoadingViewHolder(inflateView(R.layout.item_product_loading, parent));
        } else if (viewType == ProductItemType.ERROR.ordinal()) {
            // Error rows go through createErrorViewHolder to get their screen-derived height.
            viewHolder = createErrorViewHolder(parent);
        } else {
            // A view type outside the checked ordinals fails at once rather than producing a
            // holder the bind step could not cast.
            throw new IllegalStateException("unknown view holder".toString());
        }

        return viewHolder;
    }
}
