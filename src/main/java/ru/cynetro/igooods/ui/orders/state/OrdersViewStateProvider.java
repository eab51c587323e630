/*
 * Builds the OrderScreenState values for the orders screen: loading, empty, error, loaded and
 * placeholder, each an inner class whose fields are fixed when it is made. Loaded states are kept
 * in currentState, so mergeProducts can later fold a MiddleOrder's product data into the shown
 * list. Placeholder states carry a TechWorkItem whose strings come from ResourceProvider and
 * depend on the network flag that getStateFor refreshes just before building it. The DEFAULT
 * placeholder kind alternates between two variants through retryState, so the order of getStateFor
 * calls decides which variant appears.
 */
package ru.cynetro.igooods.ui.orders.state;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.order.flow.ActiveOrdersCounter;
import ru.cynetro.igooods.order.flow.TotalOrdersCounter;
import ru.cynetro.igooods.data.product.ProductMergeKt;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.techwork.info.TechWorkItem;
import ru.cynetro.igooods.util.NetworkUtils;

public final class OrdersViewStateProvider {

    /**
     * Null until the first getStateFor call, then read again on every call, so each new
     * placeholder follows the current network status.
     */
    private Boolean networkAvailable;

    /**
     * Переключается при каждом запросе заглушки DEFAULT:
     * ErrorPlaceholder и UnavailablePlaceholder чередуются.
     */
    private RetryState retryState = RetryState.RETRIED;

    /**
     * Last loaded state, set only by getLoadedState and mergeProducts. The other builders leave it
     * alone, so after an empty or error state it still holds the earlier loaded list; it is null
     * until one of those two methods has run.
     */
    private OrderScreenState currentState;

    /**
     * Picks the placeholder that getStateFor builds: DEFAULT gives one of the two retry variants,
     * and LOADING gives LoadingPlaceholder.
     */
    public enum OrdersErrorType {
        DEFAULT,
        LOADING
    }

    /**
     * Read only when an EmptyState is built; every other state reports a total of 0.
     */
    private final TotalOrdersCounter totalOrdersCountInteractor;
    /**
     * Read only when an EmptyState is built; every other state reports an active count of 0.
     */
    private final ActiveOrdersCounter activeOrdersCountInteractor;
    /**
     * Source of every placeholder string. Strings are read when a placeholder is built, not when
     * it is shown.
     */
    private final ResourceProvider resourceManager;

    public OrdersViewStateProvider(TotalOrdersCounter getTotalOrdersCountInteractor,
                                   ActiveOrdersCounter getActiveOrdersCountInteractor,
                                   ResourceProvider resourceManager) {
        this.totalOrdersCountInteractor = getTotalOrdersCountInteractor;
        this.activeOrdersCountInteractor = getActiveOrdersCountInteractor;
        this.resourceManager = resourceManager;
    }

    /**
     * networkAvailable is refreshed first because the placeholder built inside
     * PlaceholderOrderState reads it through isNetworkAvailable. If the two lines were swapped,
     * the strings would follow the previous network status, or no network on the first call. The
     * result is not stored in currentState.
     */
    public final OrderScreenState getStateFor(OrdersErrorType type) {
        networkAvailable = NetworkUtils.INSTANCE.isNetworkAvailable();
        return new PlaceholderOrderState(type);
    }

    /**
     * Rebuilds the loaded list using data from order. Each product in currentState whose id
     * appears in order.getProducts() becomes copyStockFields(product, orderProduct); other
     * products are kept as they are. Order products with no match are not added, so the list keeps
     * its length and order. Example: current [A id 1, B id 2] and order [B' id 2, C id 3] give [A,
     * copyStockFields(B, B')].
     */
    public final OrderScreenState mergeProducts(final MiddleOrder order) {
        List<Product> result = new ArrayList<>();
        OrderScreenState state = currentState;
        // With no loaded state there is nothing to merge into, so callers get null and
        // currentState stays null.
        if (state == null) return null;

        for (Product product : state.getProducts()) {
            // Read again for each current product, so the inner search runs once per item; a null
            // order list leaves every product unchanged.
            Iterable<Product> products = order.getProducts();
            Product orderProduct = null;

            if (products != null)
                for (Product it : products) {
                    // The first match wins: break stops at the first order product with the same
                    // id, so later products with that id are ignored.
                    if (product.getId() == it.getId()) {
                        orderProduct = it;
                        break;
                    }
                }

            if (orderProduct != null) {result.add(ProductMergeKt.copyStockFields(product, orderProduct));}
            else {result.add(product);}
        }

        // The merged state replaces currentState, so the next merge starts from this result rather
        // than from the first loaded list.
        return currentState = new LoadedState(result);
    }

    /**
     * Each call builds a new EmptyState, which reads both order counters, so the counts are
     * current as of this call.
     */
    public final OrderScreenState getEmptyState() {
        return new EmptyState();
    }

    /**
     * Returns a new LoadingState each time and changes nothing in the provider.
     */
    public final OrderScreenState getLoadingState() {
        return new LoadingState();
    }

    /**
     * The list is kept by reference, so later changes to it show through this state and through
     * the next mergeProducts.
     */
    public final OrderScreenState getLoadedState(List<Product> products) {
        LoadedState loadedState = new LoadedState(products);
        currentState = loadedState;
        return loadedState;
    }

    /**
     * Unlike getStateFor, this carries no TechWorkItem and reads neither networkAvailable nor
     * retryState.
     */
    public final OrderScreenState getErrorState() {
        return new ErrorState();
    }

    private int readActiveOrdersCount() {
        return activeOrdersCountInteractor.getActiveOrderCount();
    }

    /**
     * ErrorPlaceholder and UnavailablePlaceholder share this text; LoadingPlaceholder uses an
     * empty button title instead.
     */
    private String readRetryButtonText() {
        return resourceManager.getString(R.string.launch_error_button_title);
    }

    /**
     * Empty when there is no network; in that case readErrorTitle and readUnavailableMessage
     * switch to their no-network strings.
     */
    private String readErrorDescription() {
        return isNetworkAvailable() ? resourceManager.getString(R.string.launch_error_description) : "";
    }

    /**
     * Called from the PlaceholderOrderState constructor. DEFAULT flips retryState on every call
     * and LOADING leaves it alone, so the requests DEFAULT, LOADING, DEFAULT, DEFAULT yield Error,
     * Loading, Unavailable and Error placeholders.
     */
    private TechWorkItem createPlaceholder(OrdersErrorType type) {
        switch(type) {
            case DEFAULT:
                // retryState starts as RETRIED, so the first DEFAULT request after construction
                // gets ErrorPlaceholder.
                if (retryState == RetryState.RETRIED) {
                    retryState = RetryState.DEFAULT;
                    return new ErrorPlaceholder();
                } else {
                    retryState = RetryState.RETRIED;
                    return new UnavailablePlaceholder();
                }
            case LOADING: return new LoadingPlaceholder();
            // Reached only if OrdersErrorType gains a constant with no case here.
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Used only by UnavailablePlaceholder, as its extra description; like the title, the resource
     * it reads depends on the network flag.
     */
    private String readUnavailableMessage() {
        return resourceManager.getString(isNetworkAvailable()
                ? R.string.launch_error_extra_description
                : R.string.unavailable_network_message);
    }

    /**
     * All three placeholders use this, so every placeholder title follows the flag stored by the
     * most recent getStateFor.
     */
    private String readErrorTitle() {
        return resourceManager.getString(isNetworkAvailable()
                ? R.string.launch_error_title
                : R.string.unavailable_network_title);
    }

    private int readTotalOrdersCount() {
        return totalOrdersCountInteractor.getTotalOrderCount();
    }

    /**
     * Unboxes the cached flag and reads null as no network. It does not query the network itself,
     * so it returns whatever getStateFor last stored.
     */
    private boolean isNetworkAvailable() {
        Boolean bool = networkAvailable;
        return bool == null ? false : bool.booleanValue();
    }

    /**
     * Fields not set in the constructor keep Java defaults: productsScrollVisibility 0, both counts
     * 0, placeholder null.
     */
    public final class LoadedState implements OrderScreenState {
        /**
         * The shown list, held by reference; mergeProducts reads it back through currentState.
         */
        private final List<Product> products;

        private final int skeletonsVisibility;
        private int activeOrdersCount;
        private int totalOrdersCount;

        private final int productsShimmerVisibility;
        private TechWorkItem placeholder;

        private int productsScrollVisibility;
        private final int productsRecyclerVisibility;
        private final int errorVisibility;
        private final int ordersContentVisibility;

        /**
         * An empty list hides the recycler: LoadedState(emptyList()) gives
         * productsRecyclerVisibility 8, while a one-item list gives 0. A null list throws, because
         * isEmpty() is called on it.
         */
        public LoadedState(final List<Product> _products) {
            this.products = _products;
            this.ordersContentVisibility = View.GONE;
            // visible only when there are products
            this.productsRecyclerVisibility = _products.isEmpty() ? View.GONE : View.VISIBLE;
            this.skeletonsVisibility = View.GONE;
            this.productsShimmerVisibility = View.GONE;
            this.errorVisibility = View.GONE;
        }

        @Override
        public List<Product> getProducts() {
            return this.products;
        }

        @Override
        public int getOrdersContentVisibility() {
            return this.ordersContentVisibility;
        }

        @Override
        public int getProductsRecyclerVisibility() {
            return this.productsRecyclerVisibility;
        }

        @Override
        public int getProductsScrollVisibility() {
            return this.productsScrollVisibility;
        }

        @Override
        public int getSkeletonsVisibility() {
            return this.skeletonsVisibility;
        }

        @Override
        public int getProductsShimmerVisibility() {
            return this.productsShimmerVisibility;
        }

        @Override
        public TechWorkItem getPlaceholder() {
            return this.placeholder;
        }

        @Override
        public int getActiveOrdersCount() {
            return this.activeOrdersCount;
        }

        @Override
        public int getTotalOrdersCount() {
            return this.totalOrdersCount;
        }

        @Override
        public int getErrorVisibility() {return errorVisibility;}
    }

    /**
     * ordersContentVisibility is never assigned, so it stays 0 while every other visibility is 8;
     * both counts stay 0 and placeholder stays null.
     */
    public final class LoadingState implements OrderScreenState {
        private final List<Product> products;

        private final int skeletonsVisibility;
        private int activeOrdersCount;
        private int totalOrdersCount;

        private final int productsShimmerVisibility;
        private TechWorkItem placeholder;

        private final int productsRecyclerVisibility;
        private final int productsScrollVisibility;
        private final int errorVisibility;
        private int ordersContentVisibility;

        /**
         * Holds an empty list and reads neither the counters nor the network, so building this
         * state has no effect on the provider.
         */
        public LoadingState() {
            super();
            this.products = kotlin.collections.CollectionsKt.emptyList();
            this.productsRecyclerVisibility = View.GONE;
            this.productsScrollVisibility = View.GONE;
            this.skeletonsVisibility = View.GONE;
            this.productsShimmerVisibility = View.GONE;
            this.errorVisibility = View.GONE;
        }

        @Override
        public List<Product> getProducts() {
            return this.products;
        }

        @Override
        public int getOrdersContentVisibility() {
            return this.ordersContentVisibility;
        }

        @Override
        public int getProductsRecyclerVisibility() {
            return this.productsRecyclerVisibility;
        }

        @Override
        public int getProductsScrollVisibility() {
            return this.productsScrollVisibility;
        }

        @Override
        public int getSkeletonsVisibility() {
            return this.skeletonsVisibility;
        }

        @Override
        public int getProductsShimmerVisibility() {
            return this.productsShimmerVisibility;
        }

        @Override
        public TechWorkItem getPlaceholder() {
            return this.placeholder;
        }

        @Override
        public int getActiveOrdersCount() {
            return this.activeOrdersCount;
        }

        @Override
        public int getTotalOrdersCount() {
            return this.totalOrdersCount;
        }

        @Override
        public int getErrorVisibility() {return errorVisibility;}
    }

    /**
     * skeletonsVisibility and ordersContentVisibility keep their default of 0. This is the only
     * state that fills in the order counts.
     */
    public final class EmptyState implements OrderScreenState {
        private final List<Product> products;

        private int skeletonsVisibility;
        private final int activeOrdersCount;
        private final int totalOrdersCount;

        private final int productsShimmerVisibility;
        private TechWorkItem placeholder;

        private int ordersContentVisibility;
        private final int productsRecyclerVisibility;
        private final int productsScrollVisibility;
        private final int errorVisibility;

        /**
         * Both counts are read once, here, and never refreshed; a new EmptyState is needed to get
         * newer values.
         */
        public EmptyState() {
            super();
            this.products = kotlin.collections.CollectionsKt.emptyList();
            this.productsScrollVisibility = View.GONE;
            this.productsRecyclerVisibility = View.GONE;
            this.productsShimmerVisibility = View.GONE;
            // The qualified this reaches the enclosing provider, which is why EmptyState has to be
            // an inner class and not a static one.
            this.activeOrdersCount = OrdersViewStateProvider.this.readActiveOrdersCount();
            this.totalOrdersCount = OrdersViewStateProvider.this.readTotalOrdersCount();
            this.errorVisibility = View.GONE;
        }

        @Override
        public List<Product> getProducts() {
            return this.products;
        }

        @Override
        public int getOrdersContentVisibility() {
            return this.ordersContentVisibility;
        }

        @Override
        public int getProductsRecyclerVisibility() {
            return this.productsRecyclerVisibility;
        }

        @Override
        public int getProductsScrollVisibility() {
            return this.productsScrollVisibility;
        }

        @Override
        public int getSkeletonsVisibility() {
            return this.skeletonsVisibility;
        }

        @Override
        public int getProductsShimmerVisibility() {
            return this.productsShimmerVisibility;
        }

        @Override
        public TechWorkItem getPlaceholder() {
            return this.placeholder;
        }

        @Override
        public int getActiveOrdersCount() {
            return this.activeOrdersCount;
        }

        @Override
        public int getTotalOrdersCount() {
            return this.totalOrdersCount;
        }

        @Override
        public int getErrorVisibility() {return errorVisibility;}
    }

    /**
     * The only state that carries a placeholder item. errorVisibility is never assigned, so
     * getErrorVisibility() returns 0 here, while the other states return 8.
     */
    public final class PlaceholderOrderState implements OrderScreenState {
        private final List<Product> products;

        private final int skeletonsVisibility;
        private int activeOrdersCount;
        private int totalOrdersCount;

        private final int productsShimmerVisibility;
        private final TechWorkItem placeholder;

        private final int productsRecyclerVisibility;
        private final int productsScrollVisibility;
        private int errorVisibility;
        private final int ordersContentVisibility;

        /**
         * Every content part is hidden here. The placeholder is built last, and createPlaceholder
         * may flip retryState, so each construction can change which DEFAULT variant the next one
         * gets.
         */
        public PlaceholderOrderState(OrdersErrorType type) {
            super();

            products = kotlin.collections.CollectionsKt.emptyList();
            ordersContentVisibility = View.GONE;
            productsRecyclerVisibility = View.GONE;
            productsScrollVisibility = View.GONE;
            skeletonsVisibility = View.GONE;
            productsShimmerVisibility = View.GONE;
            // A null type throws NullPointerException, because switching on a null enum fails
            // before any case is tested.
            placeholder = createPlaceholder(type);
        }

        @Override
        public List<Product> getProducts() {
            return this.products;
        }

        @Override
        public int getOrdersContentVisibility() {
            return this.ordersContentVisibility;
        }

        @Override
        public int getProductsRecyclerVisibility() {
            return this.productsRecyclerVisibility;
        }

        @Override
        public int getProductsScrollVisibility() {
            return this.productsScrollVisibility;
        }

        @Override
        public int getSkeletonsVisibility() {
            return this.skeletonsVisibility;
        }

        @Override
        public int getProductsShimmerVisibility() {
            return this.productsShimmerVisibility;
        }

        @Override
        public TechWorkItem getPlaceholder() {
            return this.placeholder;
        }

        @Override
        public int getActiveOrdersCount() {
            return this.activeOrdersCount;
        }

        @Override
        public int getTotalOrdersCount() {
            return this.totalOrdersCount;
        }

        @Override
        public int getErrorVisibility() {return errorVisibility;}
    }

    /**
     * productsShimmerVisibility and productsScrollVisibility keep their default of 0; both counts
     * stay 0 and placeholder stays null.
     */
    public final class ErrorState implements OrderScreenState {
        private final List<Product> products;

        private final int skeletonsVisibility;
        private int activeOrdersCount;
        private int totalOrdersCount;

        private int productsShimmerVisibility;
        private TechWorkItem placeholder;

        private final int ordersContentVisibility;
        private final int productsRecyclerVisibility;
        private int productsScrollVisibility;
        private final int errorVisibility;

        /**
         * Hides the content, the recycler, the skeletons and the error view, and carries no
         * placeholder, unlike PlaceholderOrderState.
         */
        public ErrorState() {
            super();
            this.products = kotlin.collections.CollectionsKt.emptyList();
            this.ordersContentVisibility = View.GONE;
            this.productsRecyclerVisibility = View.GONE;
            this.skeletonsVisibility = View.GONE;
            this.errorVisibility = View.GONE;
        }

        @Override
        public List<Product> getProducts() {
            return this.products;
        }

        @Override
        public int getOrdersContentVisibility() {
            return this.ordersContentVisibility;
        }

        @Override
        public int getProductsRecyclerVisibility() {
            return this.productsRecyclerVisibility;
        }

        @Override
        public int getProductsScrollVisibility() {
            return this.productsScrollVisibility;
        }

        @Override
        public int getSkeletonsVisibility() {
            return this.skeletonsVisibility;
        }

        @Override
        public int getProductsShimmerVisibility() {
            return this.productsShimmerVisibility;
        }

        @Override
        public TechWorkItem getPlaceholder() {
            return this.placeholder;
        }

        @Override
        public int getActiveOrdersCount() {
            return this.activeOrdersCount;
        }

        @Override
        public int getTotalOrdersCount() {
            return this.totalOrdersCount;
        }

        @Override
        public int getErrorVisibility() {return errorVisibility;}
    }

    /**
     * Two-value toggle for createPlaceholder: RETRIED means the next DEFAULT request gets
     * ErrorPlaceholder, and DEFAULT means it gets UnavailablePlaceholder.
     */
    private enum RetryState {
        DEFAULT,
        RETRIED
    }

    /**
     * Retry variant with no extra text: title and description follow the network flag, the button
     * shows the retry text and is visible, and progress is hidden (8).
     */
    private final class ErrorPlaceholder implements TechWorkItem {
        private final String title;
        private final String description;
        private final String extraDescription;
        private final String buttonText;
        private final String footerText;
        private final boolean retryVisible;
        private final int progressVisibility;

        /**
         * All strings are read once here, so the placeholder keeps the text for the network status
         * at the time it was built.
         */
        public ErrorPlaceholder() {
            super();
            this.title = OrdersViewStateProvider.this.readErrorTitle();
            this.description = OrdersViewStateProvider.this.readErrorDescription();
            this.extraDescription = "";
            this.buttonText = OrdersViewStateProvider.this.readRetryButtonText();
            this.footerText = "";
            this.retryVisible = true;
            this.progressVisibility = View.GONE;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public String getDescription() {
            return this.description;
        }

        @Override
        public String getExtraDescription2() {
            return this.extraDescription;
        }

        @Override
        public String getButtonTitle2() {
            return this.buttonText;
        }

        /**
         * getPhoneTitle2 returns footerText, which is empty in all three placeholders.
         */
        @Override
        public String getPhoneTitle2() {
            return this.footerText;
        }

        @Override
        public boolean isButtonVisible() {
            return this.retryVisible;
        }

        /**
         * getVisibility returns progressVisibility, which is 8 here and in UnavailablePlaceholder
         * and 0 in LoadingPlaceholder.
         */
        @Override
        public int getVisibility() {
            return this.progressVisibility;
        }
    }

    /**
     * Shows no button: retryVisible stays false and progressVisibility stays 0 (visible) because
     * neither is set. The title and description still use the error strings for the current
     * network flag.
     */
    private final class LoadingPlaceholder implements TechWorkItem {
        private final String title;
        private final String description;
        private final String extraDescription;
        private final String buttonText;
        private boolean retryVisible;
        private int progressVisibility;
        private final String footerText;

        public LoadingPlaceholder() {
            super();
            this.title = OrdersViewStateProvider.this.readErrorTitle();
            this.description = OrdersViewStateProvider.this.readErrorDescription();
            this.extraDescription = "";
            this.buttonText = "";
            this.footerText = "";
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public String getDescription() {
            return this.description;
        }

        @Override
        public String getExtraDescription2() {
            return this.extraDescription;
        }

        @Override
        public String getButtonTitle2() {
            return this.buttonText;
        }

        @Override
        public String getPhoneTitle2() {
            return this.footerText;
        }

        @Override
        public boolean isButtonVisible() {
            return this.retryVisible;
        }

        @Override
        public int getVisibility() {
            return this.progressVisibility;
        }
    }

    /**
     * Same as ErrorPlaceholder plus an extra description from readUnavailableMessage:
     * launch_error_extra_description when the network is up, unavailable_network_message when it
     * is down.
     */
    private final class UnavailablePlaceholder implements TechWorkItem {
        private final String title;
        private final String description;
        private final String extraDescription;
        private final String buttonText;
        private final String footerText;
        private final boolean retryVisible;
        private final int progressVisibility;

        /**
         * Reads title, description, extra description and button text in that order. With no
         * network the description is empty, while the title and extra description carry the
         * no-network strings.
         */
        public UnavailablePlaceholder() {
            super();
            this.title = OrdersViewStateProvider.this.readErrorTitle();
            this.description = OrdersViewStateProvider.this.readErrorDescription();
            this.extraDescription = OrdersViewStateProvider.this.readUnavailableMessage();
            this.buttonText = OrdersViewStateProvider.this.readRetryButtonText();
            this.footerText = "";
            this.retryVisible = true;
            this.progressVisibility = View.GONE;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public String getDescription() {
            return this.description;
        }

        @Override
        public String getExtraDescription2() {
            return this.extraDescription;
        }

        @Override
        public String getButtonTitle2() {
            return this.buttonText;
        }

        @Override
        public String getPhoneTitle2() {
            return this.footerText;
        }

        @Override
        public boolean isButtonVisible() {
            return this.retryVisible;
        }

        @Override
        public int getVisibility() {
            return this.progressVisibility;
        }
    }
}
