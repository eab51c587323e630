/*
 * Renders the cart as one list of mixed rows: each CartItem reports a CartItemType, and that
 * enum's ordinal is the RecyclerView view type. onCreateViewHolder maps the ordinal to a layout
 * and a holder wired with the listeners that row needs, and onBindViewHolder casts the item and
 * the holder back to the concrete classes for that type before binding. setItems diffs the old
 * list against the new one and dispatches fine-grained change events instead of a full refresh.
 * Product rows are also registered with an EditableProductTracker keyed by product id, which
 * clearProductCache empties.
 */
package ru.cynetro.igooods.ui.cart.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.common.diff.DiffCallback;
import ru.cynetro.igooods.order.adapter.holder.PlaceholderViewHolder;
import ru.cynetro.igooods.order.adapter.holder.TotalInfoViewHolder;
import ru.cynetro.igooods.order.adapter.holder.UnavailableProductViewHolder;
import ru.cynetro.igooods.order.listener.CartActionListener;
import ru.cynetro.igooods.order.listener.SwipeActionListener;
import ru.cynetro.igooods.order.state.product.ProductStateFactory;
import ru.cynetro.igooods.order.state.image.ProductImageStateFactory;
import ru.cynetro.igooods.ui.cart.adapter.view.ProductCartView;
import ru.cynetro.igooods.ui.cart.items2.CartItem;
import ru.cynetro.igooods.ui.cart.items2.CartItemType;
import ru.cynetro.igooods.ui.cart.items2.PointsCartItem;
import ru.cynetro.igooods.ui.cart.items2.ProductCartItem;
import ru.cynetro.igooods.ui.cart.items2.PromoCodeCartItem;
import ru.cynetro.igooods.ui.cart.items2.ResultCartItem;
import ru.cynetro.igooods.ui.cart.items2.ServiceDeliveryInfoCartItem;
import ru.cynetro.igooods.ui.cart.items2.ServiceInfoCartItem;
import ru.cynetro.igooods.ui.cart.items2.UnavailableProductCartItem;
import ru.cynetro.igooods.ui.cart.holder.DeliveryInfoCartViewHolder;
import ru.cynetro.igooods.ui.cart.holder.PointsCartViewHolder;
import ru.cynetro.igooods.ui.cart.holder.ProductCartViewHolder;
import ru.cynetro.igooods.ui.cart.holder.PromoCodeCartViewHolder;
import ru.cynetro.igooods.ui.cart.holder.ServiceInfoViewHolder;
import ru.cynetro.igooods.ui.cart.listeners.CartDeliveryListener;
import ru.cynetro.igooods.ui.cart.listeners.CartRetryListener;
import ru.cynetro.igooods.ui.cart.listeners.CartServiceInfoListener;
import ru.cynetro.igooods.ui.products.adapter.ProductListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.util.ui.product.EditableProductTracker;

public final class CartItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SwipeActionListener swipeActionListener;
    /**
     * One instance shared by every product holder this adapter creates.
     */
    private final ProductStateFactory productPresenter = new ProductStateFactory();
    /**
     * Shared by every unavailable-product holder.
     */
    private final ProductImageStateFactory unavailableProductPresenter = new ProductImageStateFactory();
    /**
     * Only setItems replaces this, each time with a new ArrayList, so later changes to the
     * caller's list do not alter the adapter's contents.
     */
    private List<? extends CartItem> items = new ArrayList();
    /**
     * Collects the ProductCartView of each bound product row under its product id; it lives as
     * long as the adapter unless clearProductCache is called.
     */
    private final EditableProductTracker productCartHelper = new EditableProductTracker();

    private final ProductListener productClickListener;

    private final CartActionListener replaceRemoveProductListener;

    private final ProductViewingListener productViewingListener;

    private final CartRetryListener deliveryInfoCartClickListener;

    private final CartDeliveryListener promoCodeCartClickListener;

    private final CartServiceInfoListener pointsCartClickListener;

    /**
     * All seven listeners are required, and checkNotNullParameter throws on any null. Each
     * listener is handed only to the holder type that uses it in onCreateViewHolder.
     */
    public CartItemsAdapter(ProductListener productClickListener, CartActionListener replaceRemoveProductListener, SwipeActionListener swipeActionListener, ProductViewingListener productViewingListener, CartRetryListener deliveryInfoCartClickListener, CartDeliveryListener promoCodeCartClickListener, CartServiceInfoListener pointsCartClickListener) {
        Intrinsics.checkNotNullParameter(productClickListener, "productClickListener");
        Intrinsics.checkNotNullParameter(replaceRemoveProductListener, "replaceRemoveProductListener");
        Intrinsics.checkNotNullParameter(swipeActionListener, "swipeActionListener");
        Intrinsics.checkNotNullParameter(productViewingListener, "productViewingListener");
        Intrinsics.checkNotNullParameter(deliveryInfoCartClickListener, "deliveryInfoCartClickListener");
        Intrinsics.checkNotNullParameter(promoCodeCartClickListener, "promoCodeCartClickListener");
        Intrinsics.checkNotNullParameter(pointsCartClickListener, "pointsCartClickListener");
        this.productClickListener = productClickListener;
        this.replaceRemoveProductListener = replaceRemoveProductListener;
        this.swipeActionListener = swipeActionListener;
        this.productViewingListener = productViewingListener;
        this.deliveryInfoCartClickListener = deliveryInfoCartClickListener;
        this.promoCodeCartClickListener = promoCodeCartClickListener;
        this.pointsCartClickListener = pointsCartClickListener;
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; passing the parent still
     * gives the root view layout params from that parent.
     */
    private final View inflateItem(int layoutId, ViewGroup viewGroup) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "from(viewGroup.context).i…youtId, viewGroup, false)");
        return rootView;
    }

    public final void clearProductCache() {
        this.productCartHelper.clear();
    }

    public final void setItems(List<? extends CartItem> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // The diff compares the current list with the new one, so it must run before items is
        // replaced; items then has to hold the new list before dispatchUpdatesTo, because the
        // rebinds it triggers read from items.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(this.items, newItems));
        Intrinsics.checkNotNullExpressionValue(result, "calculateDiff(diffCallback)");
        this.items = new ArrayList(newItems);
        result.dispatchUpdatesTo(this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // onCreateViewHolder compares against the same ordinals, so every CartItemType that can
        // appear in the list needs a branch there.
        return this.items.get(position).getType().ordinal();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each cast below assumes that an item of this type is the matching CartItem subclass and
        // that the holder was built for the same ordinal in onCreateViewHolder.
        CartItemType viewType = this.items.get(position).getType();
        switch (viewType) {
            case PRODUCT:
                ProductCartViewHolder productCartViewHolder = (ProductCartViewHolder) holder;
                EditableProductTracker editableProductTracker = this.productCartHelper;
                View findViewById = holder.itemView.findViewById(ResourceIds.productCartView);
                // The product id is turned into a string key, so a product with id 42 is tracked
                // as "42"; a recycled view bound to another product is tracked again under that
                // product's id.
                editableProductTracker.track((ProductCartView) findViewById, String.valueOf(((ProductCartItem) this.items.get(position)).getProduct().getId()));
                // Runs on every product bind, so the tracker is switched back to editable whenever
                // a product row is shown.
                this.productCartHelper.setEditable(true);
                // The holder is bound after the tracker has registered the view.
                productCartViewHolder.bindProduct(((ProductCartItem) this.items.get(position)).getProduct());
                return;
            case SERVICE_INFO:
                ((ServiceInfoViewHolder) holder).bindServiceInfo(((ServiceInfoCartItem) this.items.get(position)).getServiceInfo());
                return;
            case SERVICE_DELIVERY_INFO:
                ((DeliveryInfoCartViewHolder) holder).bindDeliveryInfo(((ServiceDeliveryInfoCartItem) this.items.get(position)).getData());
                return;
            case PROMO_CODE:
                ((PromoCodeCartViewHolder) holder).bindPromoCode(((PromoCodeCartItem) this.items.get(position)).getTitle());
                return;
            case POINTS:
                ((PointsCartViewHolder) holder).bindPoints(((PointsCartItem) this.items.get(position)).getTitle());
                return;
            case RESULT:
                ((TotalInfoViewHolder) holder).bind(((ResultCartItem) this.items.get(position)).getTotalInfo());
                return;
            case UNAVAILABLE_PRODUCT:
                ((UnavailableProductViewHolder) holder).bind(((UnavailableProductCartItem) this.items.get(position)).getProduct());
            default:
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // An if-chain is used because enum ordinals are not compile-time constants and cannot be
        // switch labels on an int.
        if (viewType == CartItemType.PRODUCT.ordinal()) {
            return new ProductCartViewHolder(inflateItem(R.layout.item_cart_product, parent), this.productPresenter, this.productClickListener, this.swipeActionListener, this.productViewingListener);
        } else if (viewType == CartItemType.UNAVAILABLE_PRODUCT.ordinal()) {
            return new UnavailableProductViewHolder(inflateItem(R.layout.item_flat_unavailable_product, parent), this.productClickListener, this.unavailableProductPresenter, this.replaceRemoveProductListener, this.productViewingListener);
        } else if (viewType == CartItemType.SERVICE_INFO.ordinal()) {
            return new ServiceInfoViewHolder(inflateItem(R.layout.item_cart_service_info, parent));
        } else if (viewType == CartItemType.SERVICE_DELIVERY_INFO.ordinal()) {
            return new DeliveryInfoCartViewHolder(inflateItem(R.layout.item_cart_service_delivery_info, parent), this.deliveryInfoCartClickListener);
        } else if (viewType == CartItemType.PROMO_CODE.ordinal()) {
            return new PromoCodeCartViewHolder(inflateItem(R.layout.item_cart_promo_code, parent), this.promoCodeCartClickListener);
        } else if (viewType == CartItemType.POINTS.ordinal()) {
            return new PointsCartViewHolder(inflateItem(R.layout.item_cart_points, parent), this.pointsCartClickListener);
        } else if (viewType == CartItemType.RESULT.ordinal()) {
            return new TotalInfoViewHolder(inflateItem(R.layout.item_flat_total_info, parent));
        } else if (viewType == CartItemType.DIVIDE.ordinal()) {
            return new PlaceholderViewHolder(inflateItem(R.layout.item_cart_divide, parent));
        }
        // Reached for any ordinal without a branch above; a new CartItemType that appears in the
        // list but is missing here crashes at row creation.
        throw new IllegalStateException("unknown view type");
    }
}
