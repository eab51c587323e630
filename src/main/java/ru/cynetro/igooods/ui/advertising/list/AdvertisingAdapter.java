/*
 * Paged RecyclerView adapter that mixes picture, info and product rows. Each item reports an
 * ItemViewType through getValue, and getItemViewType returns that type's ordinal.
 * onCreateViewHolder maps the ordinal back to a layout and holder, and onBindViewHolder checks the
 * holder's class and casts the item to the matching item type. Rows change either when the differ
 * compares a new paged list, or in place through updateInfo and updateProducts, which mutate
 * current items and notify the adapter directly.
 */
package ru.cynetro.igooods.ui.advertising.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import androidx.paging.PagedListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.data.product.ProductMergeKt;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.advertising.data.AdvertisingInfoData;
import ru.cynetro.igooods.ui.advertising.holder.AdvertisingInfoViewHolder;
import ru.cynetro.igooods.ui.advertising.holder.AdvertisingPictureViewHolder;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingInfoItem;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingItem;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingPictureItem;
import ru.cynetro.igooods.ui.advertising.item.AdvertisingProductItem;
import ru.cynetro.igooods.ui.advertising.item.ItemViewType;
import ru.cynetro.igooods.ui.advertising.state.info.AdvertisingInfoStateFactory;
import ru.cynetro.igooods.ui.advertising.state.picture.AdvertisingPictureStateFactory;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewHolder;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;

public final class AdvertisingAdapter extends PagedListAdapter<AdvertisingItem, RecyclerView.ViewHolder> {
    private final ProductListener productClickListener;
    private final ProductViewingListener productViewingListener;
    /**
     * One state factory per kind is created with the adapter and shared by every picture or info
     * holder it creates.
     */
    private final AdvertisingPictureStateFactory pictureBinder = new AdvertisingPictureStateFactory();
    private final AdvertisingInfoStateFactory infoBinder = new AdvertisingInfoStateFactory();

    public AdvertisingAdapter(ProductListener productClickListener, ProductViewingListener productViewingListener) {
        // The static diffCallback goes to super before the null checks, because the call to super
        // must come first.
        super(AdvertisingAdapter.diffCallback);
        Intrinsics.checkNotNullParameter(productClickListener, "productClickListener");
        Intrinsics.checkNotNullParameter(productViewingListener, "productViewingListener");
        this.productClickListener = productClickListener;
        this.productViewingListener = productViewingListener;
    }
    @Deprecated
    private static final DiffUtil.ItemCallback<AdvertisingItem> diffCallback = new DiffUtil.ItemCallback<AdvertisingItem>() {
        // Uses equals when both items are pictures, both info or both products, and throws for any
        // other pair. DiffUtil calls this only for pairs that areItemsTheSame accepted, so a mixed
        // pair reaches the throw only when items of different kinds share an equal stable id.
        @Override
        public boolean areContentsTheSame(AdvertisingItem oldItem, AdvertisingItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            boolean same;
            if (oldItem.getValue() == ItemViewType.PICTURE && newItem.getValue() == ItemViewType.PICTURE) {
                AdvertisingPictureItem oldPictureItem = (AdvertisingPictureItem) oldItem;
                same = Intrinsics.areEqual(oldPictureItem, (AdvertisingPictureItem) newItem);
            } else if (oldItem.getValue() == ItemViewType.INFO && newItem.getValue() == ItemViewType.INFO) {
                AdvertisingInfoItem oldInfoItem = (AdvertisingInfoItem) oldItem;
                same = Intrinsics.areEqual(oldInfoItem, (AdvertisingInfoItem) newItem);
            } else {
                if (oldItem.getValue() != ItemViewType.PRODUCT || newItem.getValue() != ItemViewType.PRODUCT) {
                    throw new IllegalStateException("unknown types".toString());
                }
                AdvertisingProductItem oldProductItem = (AdvertisingProductItem) oldItem;
                same = Intrinsics.areEqual(oldProductItem, (AdvertisingProductItem) newItem);
            }
            return same;
        }

        // Identity is the stable id alone, compared null-safely, so two items of different kinds
        // with equal ids count as the same row.
        @Override
        public boolean areItemsTheSame(AdvertisingItem oldItem, AdvertisingItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getStableId(), newItem.getStableId());
        }
    };

    /**
     * Finds the first INFO item in the current list, then mutates its AdvertisingInfoData in
     * place: it clears the loading flag and stores the description. Nothing happens when no list
     * is loaded or no info item exists.
     */
    public final void updateInfo(String description) {
        Iterable<AdvertisingItem> items = getCurrentList();
        if (items == null) {
            return;
        }
        AdvertisingItem infoItem = null;
        for (AdvertisingItem advertisingItem : items) {
            if (advertisingItem.getValue() == ItemViewType.INFO) {
                infoItem = advertisingItem;
                break;
            }
        }
        if (infoItem == null) {
            return;
        }
        AdvertisingInfoItem advertisingInfoItem = (AdvertisingInfoItem) infoItem;
        AdvertisingInfoData infoData = advertisingInfoItem.getInfo();
        // Mutating in place bypasses the differ, so the row updates only through the explicit
        // notify that follows.
        infoData.setLoadingVisible(false);
        infoData.setDescription(description);
        // Only position 1 is rebound, whatever index the info item was found at.
        notifyItemChanged(1);
    }

    /**
     * For each incoming product, finds the first PRODUCT item whose stable id's id equals the
     * product id. It replaces that item's product with ProductMergeKt.copyStockFields(current,
     * incoming). Products with no matching row are ignored, and the nested scan costs products
     * times list size.
     */
    public final void updateProducts(List<Product> products) {
        Intrinsics.checkNotNullParameter(products, "products");
        Iterable<AdvertisingItem> items = getCurrentList();
        if (items == null) {
            return;
        }
        for (Product product : products) {
            AdvertisingItem matchingItem = null;
            for (AdvertisingItem advertisingItem : items) {
                if (advertisingItem.getValue() == ItemViewType.PRODUCT
                        && product.getId() == advertisingItem.getStableId().getId()) {
                    matchingItem = advertisingItem;
                    break;
                }
            }
            if (matchingItem != null) {
                AdvertisingProductItem productItem = (AdvertisingProductItem) matchingItem;
                productItem.setProduct(ProductMergeKt.copyStockFields(productItem.getProduct(), product));
            }
        }
        // A single full refresh follows the loop, even when no row matched.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        AdvertisingItem advertisingItem = getItem(position);
        // Throws NullPointerException when getItem returns null, as for a paged-list placeholder
        // that is not loaded yet.
        Intrinsics.checkNotNull(advertisingItem);
        // The ordinal is the view type, so onCreateViewHolder compares against the same ordinals.
        // Reordering ItemViewType changes these numbers on both sides at once.
        return advertisingItem.getValue().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item, such as an unloaded placeholder, leaves the holder as it was.
        AdvertisingItem item = getItem(position);
        if (item != null) {
            // The holder's class decides how the item is cast. The holder was created for this
            // position's view type, so the item's kind matches unless the list changed underneath.
            AdvertisingPictureViewHolder pictureViewHolder = holder instanceof AdvertisingPictureViewHolder ? (AdvertisingPictureViewHolder) holder : null;
            if (pictureViewHolder != null) {
                pictureViewHolder.bind(((AdvertisingPictureItem) item).getPicture());
            }
            AdvertisingInfoViewHolder infoViewHolder = holder instanceof AdvertisingInfoViewHolder ? (AdvertisingInfoViewHolder) holder : null;
            if (infoViewHolder != null) {
                infoViewHolder.bind(((AdvertisingInfoItem) item).getInfo());
            }
            ProductViewHolder productViewHolder = holder instanceof ProductViewHolder ? (ProductViewHolder) holder : null;
            if (productViewHolder != null) {
                ProductViewHolder.bindWithDefaults(productViewHolder, ((AdvertisingProductItem) item).getProduct(), position, this.productClickListener, this.productViewingListener, null, 16, null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each ordinal selects a layout and holder: PICTURE gets item_advertising_picture with the
        // shared picture factory, and INFO gets item_advertising_info with the shared info
        // factory. PRODUCT gets item_product. Inflating with attachToRoot false leaves attaching
        // to the RecyclerView.
        if (viewType == ItemViewType.PICTURE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertising_picture, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new AdvertisingPictureViewHolder(view, pictureBinder);
        } else if (viewType == ItemViewType.INFO.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertising_info, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new AdvertisingInfoViewHolder(view, infoBinder);
        } else if (viewType == ItemViewType.PRODUCT.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new ProductViewHolder(view, false);
        } else {
            // Reached only for an ordinal not covered above.
            throw new IllegalStateException("unknown advertising view type".toString());
        }
    }
}
