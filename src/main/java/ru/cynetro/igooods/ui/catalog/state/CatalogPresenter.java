package ru.cynetro.igooods.ui.catalog.state;

import android.os.Parcelable;
import android.view.View;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.catalog.result.CatalogDiscountData;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.i.a.usecase.GetDeliveryInfoUseCase;
import ru.cynetro.igooods.i.a.usecase.GetShopUseCase;
import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.data.product.ProductMergeKt;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.ui.catalog.items.CatalogDiscountItem;
import ru.cynetro.igooods.ui.catalog.items.CatalogItem;
import ru.cynetro.igooods.ui.catalog.items.CatalogViewType;
import ru.cynetro.igooods.util.ui.image.ItemWidthCalculator;

/**
 * Holds the current screen state. Every show and update method replaces that state and returns it,
 * so callers always get a new object rather than a mutated one.
 */
public final class CatalogPresenter {

    private final GetShopUseCase shopInteractor;

    private final GetDeliveryInfoUseCase timeSlotInteractor;

    private final ResourceProvider resourceManager;

    /**
     * These are copied into each state when it is built, so setting them later affects only states
     * built afterwards.
     */
    private Parcelable headerState;
    private Parcelable footerState;
    private CatalogViewState state;

    public CatalogPresenter(GetShopUseCase getShopInteractor, GetDeliveryInfoUseCase getTimeSlotInteractor, ResourceProvider resourceManager) {
        this.shopInteractor = getShopInteractor;
        this.timeSlotInteractor = getTimeSlotInteractor;
        this.resourceManager = resourceManager;
    }

    /**
     * Reads only the first CatalogDiscountItem in the current items. Returns false when there is
     * no state, no discount item, no data or a null product list.
     */
    private boolean hasAddableDiscountProduct() {
        final List<CatalogItem> items = state != null ? state.getItems() : null;
        CatalogDiscountItem discount = null;
        if (items != null) {
            for (CatalogItem item : items) {
                if (item instanceof CatalogDiscountItem) {
                    discount = (CatalogDiscountItem) item;
                    break;
                }
            }
        }
        final CatalogDiscountData data = discount != null ? discount.getData() : null;
        if (data == null) return false;
        final List<Product> products = data.getProducts();
        if (products == null) return false;
        final Product product = CollectionsKt.firstOrNull(products);
        return product != null && product.getCanAddInOrder();
    }

    /**
     * The top padding is the shared item width, so it follows whatever that calculator currently
     * reports.
     */
    private int getDefaultPadding() {
        return ItemWidthCalculator.INSTANCE.getItemWidth();
    }

    private String buildGroupTitle() {
        return ShopRepository.Companion.formatGroup(shopInteractor.invoke().getGroup());
    }

    /**
     * With a time slot this gives the delivery label, a comma and the formatted slot. Without one
     * it falls back to the unavailable-couriers text.
     */
    private String buildDeliveryText() {
        final TimeSlot timeSlot = this.timeSlotInteractor.invoke();
        final String delivery = (timeSlot != null ? resourceManager.getString(R.string.catalog_shop_delivery) + ", " + DeliveryAddressStore.Companion.describeDeliveryTime(resourceManager, timeSlot) : null);
        return delivery != null ? delivery : resourceManager.getString(R.string.catalog_shop_unavailable_couriers);
    }

    /**
     * Hidden while a discount product can be added. Called from state constructors before the new
     * state is assigned, so it reads the previous state's items, not the ones being built.
     */
    private int getBannerVisibility() {
        return hasAddableDiscountProduct() ? View.GONE : View.VISIBLE;
    }

    /**
     * Does nothing when there is no state or no DISCOUNT item. The DISCOUNT item must be a
     * CatalogDiscountItem, or the cast throws ClassCastException.
     */
    private void replaceDiscountProducts(List<Product> products) {
        final List<CatalogItem> items = state != null ? state.getItems() : null;
        if (items == null) return;
        CatalogItem discount = null;
        for (CatalogItem item : items) {
            if (item.getViewType() == CatalogViewType.DISCOUNT) {
                discount = item;
                break;
            }
        }
        if (discount == null) return;
        replaceDiscountItem(new CatalogDiscountItem(((CatalogDiscountItem) discount).getData().copy(products)));
    }

    /**
     * Merges stock fields from the order into matching discount products, keeping the discount
     * list's order. The first order product with the same id wins; unmatched products are kept as
     * they are.
     */
    private void applyOrderToDiscount(MiddleOrder order) {
        final List<Product> updated = new ArrayList<>();
        final List<CatalogItem> items = state != null ? state.getItems() : null;
        if (items != null) {
            CatalogItem discount = null;
            for (CatalogItem item : items) {
                if (item.getViewType() == CatalogViewType.DISCOUNT) {
                    discount = item;
                    break;
                }
            }
            if (discount != null) {
                for (Product product : ((CatalogDiscountItem) discount).getData().getProducts()) {
                    final List<Product> orderProducts = order.getProducts();
                    Product stockCopy = null;
                    if (orderProducts != null) {
                        for (Product el : orderProducts) {
                            if (product.getId() == el.getId()) {
                                stockCopy = el;
                                break;
                            }
                        }
                    }
                    if (stockCopy == null) {
                        updated.add(product);
                    } else {
                        updated.add(ProductMergeKt.copyStockFields(product, stockCopy));
                    }
                }
            }
        }
        // An empty merge result, from no state, no discount item or no discount products, leaves
        // the state untouched.
        if (updated.isEmpty()) return;
        final List<CatalogItem> currentItems = state != null ? state.getItems() : null;
        if (currentItems == null) return;
        CatalogItem discountItem = null;
        for (CatalogItem item : currentItems) {
            if (item.getViewType() == CatalogViewType.DISCOUNT) {
                discountItem = item;
                break;
            }
        }
        if (discountItem == null) return;
        // The new data is built from the merged product list alone.
        final CatalogDiscountData newData = new CatalogDiscountData(updated);
        replaceDiscountItem(((CatalogDiscountItem) discountItem).copy(newData));
    }

    // Puts the given item in place of the item with the same view type.
    private void replaceDiscountItem(CatalogItem discountItem) {
        // Callers reach here only after finding an item of this view type in the same state, so
        // state is non-null and a match exists.
        CatalogItem discount = null;
        for (CatalogItem item : state.getItems()) {
            if (item.getViewType() == discountItem.getViewType()) {
                discount = item;
                break;
            }
        }
        final int index = CollectionsKt.indexOf(state.getItems(), discount);
        final List<CatalogItem> items = CollectionsKt.toMutableList(
                state.getItems()
        );
        // Removing and inserting at the same index keeps the list size and the position of every
        // other item.
        items.remove(index);
        items.add(index, discountItem);
        // The replacement keeps the old state's selected count, count() and size() but recomputes
        // everything else.
        state = new CopyState(state, items);
    }

    /**
     * Keeps the current items but re-reads title, delivery text, banner, header, footer and
     * padding. Null before any show method has run.
     */
    public CatalogViewState copyState() {
        return state != null ? new CopyState(state, null) : null;
    }

    public CatalogViewState showInitialState() {
        state = new InitialState();
        return state;
    }

    public CatalogViewState showEmptyState() {
        state = new EmptyState();
        return state;
    }

    public CatalogViewState showCatalog(List<? extends CatalogItem> catalog) {
        state = new LoadedState(catalog);
        return state;
    }

    /**
     * Returns the current state, which is unchanged when it has no discount item.
     */
    public CatalogViewState updateProducts(List<Product> products) {
        replaceDiscountProducts(products);
        return state;
    }

    /**
     * Returns the current state, which is unchanged when nothing could be merged.
     */
    public CatalogViewState updateOrder(MiddleOrder order) {
        applyOrderToDiscount(order);
        return state;
    }

    /**
     * Takes effect in the next state built, not in the one already returned.
     */
    public void setFooterState(Parcelable footerState) {
        this.footerState = footerState;
    }

    /**
     * Takes effect in the next state built, not in the one already returned.
     */
    public void setHeaderState(Parcelable headerState) {
        this.headerState = headerState;
    }

    /**
     * Built from a freshly loaded catalog. selectedCount is never assigned, so it stays 0.
     */
    public final class LoadedState implements CatalogViewState {

        private final int layoutVisibility;
        private final int scrollOffset;
        private int selectedCount;
        private final int visibility;
        private final int topPadding;
        private final List<CatalogItem> items;
        private final String groupTitle;
        private final String deliveryText;
        private final Parcelable footerState;
        private final Parcelable headerState;

        public LoadedState(List<? extends CatalogItem> catalog) {
            this.groupTitle = buildGroupTitle();
            this.deliveryText = buildDeliveryText();
            this.visibility = getBannerVisibility();
            this.scrollOffset = 8;
            // Unchecked cast; the caller's list is held directly, so later changes to it show
            // through getItems().
            this.items = (List<CatalogItem>) catalog;
            this.layoutVisibility = 8;
            this.footerState = CatalogPresenter.this.footerState;
            this.headerState = CatalogPresenter.this.headerState;
            this.topPadding = getDefaultPadding();
        }

        @Override
        public String getGroupTitle() {
            return groupTitle;
        }

        @Override
        public String getDeliveryText() {
            return deliveryText;
        }

        @Override
        public int getVisibility() {
            return visibility;
        }

        @Override
        public int getSelectedCount() {
            return selectedCount;
        }

        @Override
        public int count() {
            return scrollOffset;
        }

        @Override
        public int size() {
            return layoutVisibility;
        }

        @Override
        public List<CatalogItem> getItems() {
            return items;
        }

        @Override
        public Parcelable getHeaderState() {
            return headerState;
        }

        @Override
        public Parcelable getFooterState() {
            return footerState;
        }

        @Override
        public int getTopPadding() {
            return topPadding;
        }
    }

    /**
     * Catalog with no items. scrollOffset and selectedCount are never assigned, so count() and
     * getSelectedCount() return 0.
     */
    public final class EmptyState implements CatalogViewState {

        private final int layoutVisibility;
        private int scrollOffset;
        private int selectedCount;
        private final int visibility;
        private final int topPadding;
        private final List<CatalogItem> items;
        private final String groupTitle;
        private final String deliveryText;
        private final Parcelable footerState;
        private final Parcelable headerState;

        public EmptyState() {
            this.groupTitle = buildGroupTitle();
            this.deliveryText = buildDeliveryText();
            this.visibility = getBannerVisibility();
            this.items = CollectionsKt.emptyList();
            this.layoutVisibility = 8;
            this.footerState = CatalogPresenter.this.footerState;
            this.headerState = CatalogPresenter.this.headerState;
            this.topPadding = getDefaultPadding();
        }

        @Override
        public String getGroupTitle() {
            return groupTitle;
        }

        @Override
        public String getDeliveryText() {
            return deliveryText;
        }

        @Override
        public int getVisibility() {
            return visibility;
        }

        @Override
        public int getSelectedCount() {
            return selectedCount;
        }

        @Override
        public int count() {
            return scrollOffset;
        }

        @Override
        public int size() {
            return layoutVisibility;
        }

        @Override
        public List<CatalogItem> getItems() {
            return items;
        }

        @Override
        public Parcelable getHeaderState() {
            return headerState;
        }

        @Override
        public Parcelable getFooterState() {
            return footerState;
        }

        @Override
        public int getTopPadding() {
            return topPadding;
        }
    }

    /**
     * Placeholder shown before loading. It never calls the shop or delivery use cases, so it can
     * be built before they have data.
     */
    public final class InitialState implements CatalogViewState {

        private int layoutVisibility;
        private final int scrollOffset;
        private final int selectedCount;
        private final int visibility;
        private final int topPadding;
        private final List<CatalogItem> items;
        private String label;
        private final String deliveryText;
        private final Parcelable footerState;
        private final Parcelable headerState;

        /**
         * layoutVisibility is never assigned, so size() returns 0 here.
         */
        public InitialState() {
            this.label = null;
            this.deliveryText = "";
            this.visibility = View.GONE;
            this.selectedCount = 8;
            this.scrollOffset = 8;
            this.items = CollectionsKt.emptyList();
            this.footerState = CatalogPresenter.this.footerState;
            this.headerState = CatalogPresenter.this.headerState;
            this.topPadding = getDefaultPadding();
        }

        @Override
        public String getGroupTitle() {
            return label;
        }

        @Override
        public String getDeliveryText() {
            return deliveryText;
        }

        @Override
        public int getVisibility() {
            return visibility;
        }

        @Override
        public int getSelectedCount() {
            return selectedCount;
        }

        @Override
        public int count() {
            return scrollOffset;
        }

        @Override
        public int size() {
            return layoutVisibility;
        }

        @Override
        public List<CatalogItem> getItems() {
            return items;
        }

        @Override
        public Parcelable getHeaderState() {
            return headerState;
        }

        @Override
        public Parcelable getFooterState() {
            return footerState;
        }

        @Override
        public int getTopPadding() {
            return topPadding;
        }
    }

    /**
     * Carries selected count, count(), size() and, when list is null, the items over from
     * lastState. The rest is recomputed from the presenter at construction.
     */
    public final class CopyState implements CatalogViewState {

        private final int layoutVisibility;
        private final int scrollOffset;
        private final int selectedCount;
        private final int visibility;
        private final int topPadding;
        private final List<CatalogItem> items;
        private final String groupTitle;
        private final String deliveryText;
        private final Parcelable footerState;
        private final Parcelable headerState;

        public CopyState(CatalogViewState lastState, List<? extends CatalogItem> list) {
            this.groupTitle = buildGroupTitle();
            this.deliveryText = buildDeliveryText();
            this.visibility = getBannerVisibility();
            this.selectedCount = lastState.getSelectedCount();
            this.scrollOffset = lastState.count();
            // A null list means the same items as lastState. A non-null list replaces them without
            // being copied.
            this.items = list != null ? (List<CatalogItem>) list : lastState.getItems();
            this.layoutVisibility = lastState.size();
            this.footerState = CatalogPresenter.this.footerState;
            this.headerState = CatalogPresenter.this.headerState;
            this.topPadding = getDefaultPadding();
        }

        @Override
        public String getGroupTitle() {
            return groupTitle;
        }

        @Override
        public String getDeliveryText() {
            return deliveryText;
        }

        @Override
        public int getVisibility() {
            return visibility;
        }

        @Override
        public int getSelectedCount() {
            return selectedCount;
        }

        @Override
        public int count() {
            return scrollOffset;
        }

        @Override
        public int size() {
            return layoutVisibility;
        }

        @Override
        public List<CatalogItem> getItems() {
            return items;
        }

        @Override
        public Parcelable getHeaderState() {
            return headerState;
        }

        @Override
        public Parcelable getFooterState() {
            return footerState;
        }

        @Override
        public int getTopPadding() {
            return topPadding;
        }
    }
}
