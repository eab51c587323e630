/*
 * Renders an order as one flat RecyclerView list in which each row is a FlatItem whose
 * FlatItemType picks both the layout and the holder. The type's ordinal is used as the view type.
 * onCreateViewHolder turns that ordinal back into an inflated layout and a holder wired with the
 * caller's listeners and the adapter's own state factories. onBindViewHolder reads the same type
 * again, casts the row and the holder to the matching classes, and hands the row's data to the
 * holder. updateItems replaces the list through a DiffUtil diff. Editable product rows are
 * registered with a tracker on bind, which closeAllItems empties.
 */
package ru.cynetro.igooods.order.flat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.common.diff.DiffCallback;
import ru.cynetro.igooods.order.adapter.holder.CancellationReasonViewHolder;
import ru.cynetro.igooods.order.adapter.holder.DeliveryInfoViewHolder;
import ru.cynetro.igooods.order.adapter.holder.EditableProductViewHolder;
import ru.cynetro.igooods.order.adapter.holder.EndedProductViewHolder;
import ru.cynetro.igooods.order.adapter.holder.OrderStatusViewHolder;
import ru.cynetro.igooods.order.adapter.holder.PlaceholderViewHolder;
import ru.cynetro.igooods.order.adapter.holder.RemovedProductsViewHolder;
import ru.cynetro.igooods.order.adapter.holder.ReplacedProductViewHolder;
import ru.cynetro.igooods.order.adapter.holder.SummaryViewHolder;
import ru.cynetro.igooods.order.adapter.holder.TotalInfoViewHolder;
import ru.cynetro.igooods.order.adapter.holder.UnavailableProductViewHolder;
import ru.cynetro.igooods.order.adapter.holder.UneditableProductViewHolder;
import ru.cynetro.igooods.j.q.b.f0.c.CancellationFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.DeliveryInfoFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.EditableProductFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.EndedProductFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.FlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.FlatItemType;
import ru.cynetro.igooods.j.q.b.f0.c.HeaderFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.RemovedProductsFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.ServiceInfoFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.StatusFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.StrikeProductFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.TotalInfoFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.UnavailableProductFlatItem;
import ru.cynetro.igooods.j.q.b.f0.c.UneditableProductFlatItem;
import ru.cynetro.igooods.order.listener.DeliveryInfoListener;
import ru.cynetro.igooods.order.listener.ClickListener;
import ru.cynetro.igooods.order.listener.CartActionListener;
import ru.cynetro.igooods.order.listener.SwipeActionListener;
import ru.cynetro.igooods.order.state.product.ProductStateFactory;
import ru.cynetro.igooods.order.state.image.ProductImageStateFactory;
import ru.cynetro.igooods.order.state.unavailable.UnavailableProductStateFactory;
import ru.cynetro.igooods.order.state.weighted.WeightedProductStateFactory;
import ru.cynetro.igooods.ui.cart.holder.ServiceInfoViewHolder;
import ru.cynetro.igooods.ui.order.main.adapter.view.EditableProductFlatView;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.util.ui.product.EditableProductTracker;

public final class FlatOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ProductListener productClickListener;

    private final DeliveryInfoListener deliveryInfoClickListener;

    private final ClickListener removedProductsListener;

    private final CartActionListener replaceRemoveProductListener;

    private final SwipeActionListener swipeActionListener;

    private final ProductViewingListener productViewingListener;

    private final ProductStateFactory editableProductStateFactory;

    /**
     * Each factory is created once in the constructor and shared by every holder that receives it.
     * This field holds an UnavailableProductStateFactory and is handed to both
     * EndedProductViewHolder and RemovedProductsViewHolder.
     */
    private final UnavailableProductStateFactory endedProductStateFactory;

    private final WeightedProductStateFactory uneditableProductStateFactory;

    /**
     * Holds a ProductImageStateFactory, and only UnavailableProductViewHolder receives it.
     */
    private final ProductImageStateFactory unavailableProductStateFactory;

    /**
     * Starts as an empty ArrayList, so getItemCount is 0 until the first updateItems call. Only
     * updateItems replaces it afterwards.
     */
    private List<? extends FlatItem> items;
    /**
     * Collects the EditableProductFlatView of every bound editable row under its product id. It
     * lives as long as the adapter and is emptied only by closeAllItems.
     */
    private final EditableProductTracker editableProductTracker;

    /**
     * The six listeners come from the caller and are passed unchanged into holders in
     * onCreateViewHolder. The factories and the tracker are built here, so two adapters never
     * share them.
     */
    public FlatOrderAdapter(ProductListener productClickListener, DeliveryInfoListener deliveryInfoClickListener, ClickListener removedProductsListener, CartActionListener replaceRemoveProductListener, SwipeActionListener swipeActionListener, ProductViewingListener productViewingListener) {
        this.productClickListener = productClickListener;
        this.deliveryInfoClickListener = deliveryInfoClickListener;
        this.removedProductsListener = removedProductsListener;
        this.replaceRemoveProductListener = replaceRemoveProductListener;
        this.swipeActionListener = swipeActionListener;
        this.productViewingListener = productViewingListener;
        this.editableProductStateFactory = new ProductStateFactory();
        this.endedProductStateFactory = new UnavailableProductStateFactory();
        this.uneditableProductStateFactory = new WeightedProductStateFactory();
        this.unavailableProductStateFactory = new ProductImageStateFactory();
        this.items = new ArrayList<>();
        this.editableProductTracker = new EditableProductTracker();
    }

    /**
     * Passes the parent so the root view gets layout params for that parent, but uses attachToRoot
     * false because RecyclerView attaches holder views itself.
     */
    private final View inflate(int layoutId, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return inflate;
    }

    /**
     * Forgets every row the tracker knows about, whether it is on screen or not.
     */
    public final void closeAllItems() {
        this.editableProductTracker.clear();
    }

    /**
     * Each new list is compared with the previous one, so only changed rows are rebound instead of
     * the whole list being refreshed.
     */
    public final void updateItems(List<? extends FlatItem> newItems) {
        // The diff has to be computed before items is reassigned, because the callback reads the
        // old list to find moves, inserts and removals.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback<>(this.items, newItems));
        // Stores a new ArrayList built from newItems, so later changes to the caller's list do not
        // alter what the adapter shows.
        this.items = new ArrayList<>(newItems);
        // Dispatch comes after the assignment, because the notify calls it makes lead RecyclerView
        // to read getItemCount and rows from the new list.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the enum ordinal, so onCreateViewHolder must compare against the same FlatItemType
        // ordinals. For example, a row whose getValue is TOTAL_INFO yields TOTAL_INFO.ordinal()
        // here and gets a TotalInfoViewHolder there.
        return this.items.get(position).getValue().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on the item's class matching its getValue type and on the holder
        // having come from onCreateViewHolder for that same type. A mismatch throws
        // ClassCastException.
        FlatItemType type = this.items.get(position).getValue();
        switch (type) {
            case HEADER:
                ((SummaryViewHolder) holder).bind(((HeaderFlatItem) this.items.get(position)).getHeaderFlatData());
                break;
            case STATUS:
                ((OrderStatusViewHolder) holder).bind(((StatusFlatItem) this.items.get(position)).getStatus());
                break;
            case CANCELLATION:
                ((CancellationReasonViewHolder) holder).bindCancellationReason(((CancellationFlatItem) this.items.get(position)).getCancellationReason());
                break;
            case DELIVERY_INFO:
                ((DeliveryInfoViewHolder) holder).bind(((DeliveryInfoFlatItem) this.items.get(position)).getData());
                break;
            case ENDED_PRODUCT:
                ((EndedProductViewHolder) holder).bind(((EndedProductFlatItem) this.items.get(position)).getProduct());
                break;
            case UNAVAILABLE_PRODUCT:
                ((UnavailableProductViewHolder) holder).bind(((UnavailableProductFlatItem) this.items.get(position)).getProduct());
                break;
            case REMOVED_PRODUCTS:
                ((RemovedProductsViewHolder) holder).bind(((RemovedProductsFlatItem) this.items.get(position)).getData());
                break;
            case STRIKE_PRODUCT:
                ((ReplacedProductViewHolder) holder).bind(((StrikeProductFlatItem) this.items.get(position)).getProduct());
                break;
            // Braces scope the local holder variable to this case.
            case EDITABLE_PRODUCT: {
                EditableProductViewHolder editableHolder = (EditableProductViewHolder) holder;
                // the swipe state of the row is kept per product id
                this.editableProductTracker.track((EditableProductFlatView) holder.itemView.findViewById(ResourceIds.editableProductFlatView),
                        String.valueOf(((EditableProductFlatItem) this.items.get(position)).getProduct().getId()));
                // Set on every bind, so the tracked rows stay editable.
                this.editableProductTracker.setEditable(true);
                editableHolder.bind(((EditableProductFlatItem) this.items.get(position)).getProduct());
                break;
            }
            case UNEDITABLE_PRODUCT:
                ((UneditableProductViewHolder) holder).bind(((UneditableProductFlatItem) this.items.get(position)).getProduct());
                break;
            case SERVICE_INFO:
                ((ServiceInfoViewHolder) holder).bindServiceInfo(((ServiceInfoFlatItem) this.items.get(position)).getServiceInfo());
                break;
            case TOTAL_INFO:
                ((TotalInfoViewHolder) holder).bind(((TotalInfoFlatItem) this.items.get(position)).getTotalInfo());
                break;
            // Rows with no case here, such as the spacer, title and divider types, are shown from
            // static layouts, so binding them does nothing.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Must cover every FlatItemType that can reach getItemViewType, since any ordinal not
        // matched here ends in the exception below.
        if (viewType == FlatItemType.HEADER.ordinal()) {
            holder = new SummaryViewHolder(inflate(R.layout.item_flat_header, viewGroup));
        } else if (viewType == FlatItemType.STATUS.ordinal()) {
            holder = new OrderStatusViewHolder(inflate(R.layout.item_flat_status, viewGroup));
        } else if (viewType == FlatItemType.SPACE_24.ordinal()) {
            // Spacer, title and divider rows all use PlaceholderViewHolder with a fixed layout and
            // take no listeners.
            holder = new PlaceholderViewHolder(inflate(R.layout.item_flat_space_24, viewGroup));
        } else if (viewType == FlatItemType.CANCELLATION.ordinal()) {
            holder = new CancellationReasonViewHolder(inflate(R.layout.item_flat_cancellatation, viewGroup));
        } else if (viewType == FlatItemType.DELIVERY_INFO.ordinal()) {
            // Only this holder receives the delivery info listener.
            holder = new DeliveryInfoViewHolder(inflate(R.layout.item_flat_delivery_info, viewGroup), this.deliveryInfoClickListener);
        } else if (viewType == FlatItemType.TITLE.ordinal()) {
            holder = new PlaceholderViewHolder(inflate(R.layout.item_flat_title, viewGroup));
        } else if (viewType == FlatItemType.ENDED_PRODUCT.ordinal()) {
            holder = new EndedProductViewHolder(inflate(R.layout.item_flat_ended_product, viewGroup), this.productClickListener, this.endedProductStateFactory, this.productViewingListener);
        } else if (viewType == FlatItemType.UNAVAILABLE_PRODUCT.ordinal()) {
            holder = new UnavailableProductViewHolder(inflate(R.layout.item_flat_unavailable_product, viewGroup), this.productClickListener, this.unavailableProductStateFactory, this.replaceRemoveProductListener, this.productViewingListener);
        } else if (viewType == FlatItemType.REMOVED_PRODUCTS.ordinal()) {
            holder = new RemovedProductsViewHolder(inflate(R.layout.item_flat_removed_products, viewGroup), this.productClickListener, this.removedProductsListener, this.endedProductStateFactory);
        } else if (viewType == FlatItemType.STRIKE_PRODUCT.ordinal()) {
            holder = new ReplacedProductViewHolder(inflate(R.layout.item_flat_strike_product, viewGroup), this.productClickListener);
        } else if (viewType == FlatItemType.EDITABLE_PRODUCT.ordinal()) {
            holder = new EditableProductViewHolder(inflate(R.layout.item_flat_editable_product, viewGroup), this.editableProductStateFactory, this.productClickListener, this.swipeActionListener, this.productViewingListener);
        } else if (viewType == FlatItemType.UNEDITABLE_PRODUCT.ordinal()) {
            holder = new UneditableProductViewHolder(inflate(R.layout.item_flat_uneditable_product, viewGroup), this.uneditableProductStateFactory, this.productClickListener, this.productViewingListener);
        } else if (viewType == FlatItemType.SERVICE_INFO.ordinal()) {
            holder = new ServiceInfoViewHolder(inflate(R.layout.item_cart_service_info, viewGroup));
        } else if (viewType == FlatItemType.TOTAL_INFO.ordinal()) {
            holder = new TotalInfoViewHolder(inflate(R.layout.item_flat_total_info, viewGroup));
        } else if (viewType == FlatItemType.DIVIDE.ordinal()) {
            holder = new PlaceholderViewHolder(inflate(R.layout.item_cart_divide, viewGroup));
        } else if (viewType == FlatItemType.BIG_SPACE.ordinal()) {
            holder = new PlaceholderViewHolder(inflate(R.layout.item_flat_big_space, viewGroup));
        } else if (viewType == FlatItemType.SMALL_SPACE.ordinal()) {
            holder = new PlaceholderViewHolder(inflate(R.layout.item_flat_small_space, viewGroup));
        } else {
            // SPACE_18 is the last accepted type. Any other ordinal, for example from a
            // FlatItemType constant added without a branch here, throws IllegalStateException.
            if (viewType != FlatItemType.SPACE_18.ordinal()) {
                throw new IllegalStateException("unknown view type");
            }
            holder = new PlaceholderViewHolder(inflate(R.layout.item_flat_space_18, viewGroup));
        }
        return holder;
    }
}
