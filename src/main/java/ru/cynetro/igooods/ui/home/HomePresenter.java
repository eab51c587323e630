/*
 * Drives the home screen. It mirrors the cart total on the cart tab, shows a badge for updated
 * orders, switches tabs on events from shared subjects, and opens screens from stored deep-link
 * ids. onFirstViewAttach starts the subscriptions once and then handles pending deep links, while
 * every attachView refreshes the orders badge. All subscriptions share one CompositeDisposable,
 * which onDestroy disposes before clearing the cart and product repositories. The activity reports
 * its current tab through setSelectedTab, and refreshOrdersBadge reads it.
 */
package ru.cynetro.igooods.ui.home;

import androidx.navigation.NavController;

import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.order.flow.CreateOrderEventsProvider;
import ru.cynetro.igooods.order.flow.OrderUpdateNotifier;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.data.repository.features.FeatureFlags;
import ru.cynetro.igooods.subjects.Subjects;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.util.Disposables;

public final class HomePresenter extends MvpPresenter<HomeView> {
	private final ProfileStore userRepository;
	private final AuthSession authRepository;
	private final ListingAnalyticsTracker authAnalyticsInteractor;
	private final MainNavigator homeNavigator;
	private final CartRepository cartRepository;
	private final ProductRepository productsRepository;
	private final IdStore deepLinksRepository;
	private final PreferencesHelper preferencesHelper;
	private final OrderUpdateNotifier sendPushOrderUpdateInteractor;
	private final CreateOrderEventsProvider getCreateOrderEventInteractor;
	private final Subjects navigationRepository;
	private final ShopRepository shopRepository;
	private final ABTestRepository abTestRepository;
	private final FeatureFlags integrationRepository;
	/**
	 * Holds every subscription made here so that onDestroy can end them together.
	 */
	private final CompositeDisposable disposables;
	/**
	 * The last tab reported by the view. It is null until setSelectedTab is first called, and
	 * refreshOrdersBadge treats that as "orders tab not selected".
	 */
	private HomeActivity.Tab selectedTab;
	/**
	 * Total of the previous order emission, used as the starting value when the cart tab price is
	 * shown; it starts at 0.
	 */
	private double lastOrderTotal;
	
	public HomePresenter(ProfileStore userRepository, AuthSession authRepository, ListingAnalyticsTracker authAnalyticsInteractor, MainNavigator homeNavigator, CartRepository cartRepository, ProductRepository productsRepository, IdStore deepLinksRepository, PreferencesHelper preferencesHelper, OrderUpdateNotifier sendPushOrderUpdateInteractor, CreateOrderEventsProvider getCreateOrderEventInteractor, Subjects navigationRepository, ShopRepository shopRepository, ABTestRepository abTestRepository, FeatureFlags integrationRepository) {
		this.userRepository = userRepository;
		this.authRepository = authRepository;
		this.authAnalyticsInteractor = authAnalyticsInteractor;
		this.homeNavigator = homeNavigator;
		this.cartRepository = cartRepository;
		this.productsRepository = productsRepository;
		this.deepLinksRepository = deepLinksRepository;
		this.preferencesHelper = preferencesHelper;
		this.sendPushOrderUpdateInteractor = sendPushOrderUpdateInteractor;
		this.getCreateOrderEventInteractor = getCreateOrderEventInteractor;
		this.navigationRepository = navigationRepository;
		this.shopRepository = shopRepository;
		this.abTestRepository = abTestRepository;
		this.integrationRepository = integrationRepository;
		this.disposables = new CompositeDisposable();
	}
	
	/**
	 * Handles at most one deep link per call, checking the second id first. If both ids are set,
	 * the first stays stored. Each id is cleared before navigating so the same link is not opened
	 * twice. A first id opens favorites and then the order-success screen for that id.
	 */
	private final void processDeepLinks() {
		if (this.deepLinksRepository.hasValidSecondId()) {
			long secondId = this.deepLinksRepository.getSecondId();
			this.deepLinksRepository.clearSecondId();
			this.homeNavigator.openPromo(secondId);
			return;
		}
		
		if (this.deepLinksRepository.hasFirstId()) {
			long firstId = this.deepLinksRepository.getFirstId();
			this.deepLinksRepository.clearFirstId();
			this.homeNavigator.openFavorites();
			this.homeNavigator.openOrderSuccess(firstId);
		}
	}
	
	/**
	 * Sends the profile to the analytics tracker only when the user is logged in.
	 */
	private final void trackAuthIfLoggedIn() {
		if (this.authRepository.isLoggedIn()) {
			this.authAnalyticsInteractor.trackBannerClick(this.userRepository.getProfile());
		}
	}
	
	/**
	 * Subscribes to cart order updates. Errors are swallowed by IgnoreErrorHandler, and completion
	 * does nothing.
	 */
	private final void observeOrderTotals() {
		final class OrderTotalHandler extends Lambda<Unit> implements Function1<MiddleOrder, Unit> {
			@Override
			public Unit invoke(MiddleOrder o) {
				onOrder(o);
				return Unit.INSTANCE;
			}
			
			/**
			 * A total of 0, or no product with amount above 0 that is also available, shows the
			 * default cart title; otherwise the price is shown moving from the previous total.
			 * Example: totals 0 and then 350 with an available product give the default title,
			 * then displayPriceUponTheCartTab(0, 350); a later 500 gives (350, 500).
			 */
			public final void onOrder(MiddleOrder order) {
				double totalPrice = order.getTotalPrice();
				if (HomePresenter.this.hasNoAvailableProducts(order.getProducts()) || totalPrice == 0.0) {
					HomePresenter.this.getViewState().displayDefaultCartTabTitle();
				} else {
					HomePresenter.this.getViewState().displayPriceUponTheCartTab((float) HomePresenter.this.lastOrderTotal, (float) totalPrice);
				}
				
				// The total is stored in both branches, so after a default title the next price
				// starts from that order's total. For example, 120 with only unavailable products
				// followed by 200 gives (120, 200).
				HomePresenter.this.lastOrderTotal = totalPrice;
			}
			
			OrderTotalHandler() {
				super(1);
			}
		}
		
		DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(this.cartRepository.observeOrder(), ru.cynetro.igooods.ui.home.IgnoreErrorHandler.instance, () -> kotlin.Unit.INSTANCE, new OrderTotalHandler()), this.disposables);
	}
	
	private final void observeCreateOrderEvents() {
		HomePresenter presenter = this;
		// Events are observed on the Android main thread because the handler touches the view
		// state. Each created order triggers a badge refresh, and the order id itself is not used.
		Disposable subscription = getCreateOrderEventInteractor.createOrderEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(orderId -> onCreateOrderEvent(presenter, orderId));
		DisposableKt.addTo(subscription, disposables);
	}
	
	private static final void onCreateOrderEvent(HomePresenter this$0, Long orderId) {
		this$0.refreshOrdersBadge();
	}
	
	/**
	 * The unit subject selects the catalog tab. The long subject selects the orders tab and may
	 * also navigate with the received id.
	 */
	private final void observeNavigationEvents() {
		HomePresenter presenter = this;
		Disposable catalogSubscription = navigationRepository.getUnitSubject().subscribe(unit -> onSelectCatalogTab(presenter, unit));
		DisposableKt.addTo(catalogSubscription, disposables);
		Disposable ordersSubscription = navigationRepository.getLongSubject().subscribe(orderId -> onSelectOrdersTab(presenter, orderId));
		DisposableKt.addTo(ordersSubscription, disposables);
	}
	
	private static final void onSelectCatalogTab(HomePresenter this$0, Unit unit) {
		this$0.getViewState().selectCatalogTab();
	}
	
	private static final void onSelectOrdersTab(HomePresenter this$0, Long orderId) {
		this$0.getViewState().selectOrdersTab();
		// A value of -1 only selects the orders tab. Any other value, including null, is also
		// passed to openCategory.
		if (orderId == null || orderId != -1L) {
			MainNavigator mainNavigator = this$0.homeNavigator;
			mainNavigator.openCategory(orderId);
		}
	}
	
	/**
	 * A stored updated-order id of 0 means there is nothing to report. Off the orders tab, the
	 * badge is shown and the id is kept, so it shows again on the next refresh. On the orders tab,
	 * the id is reset to 0 instead. In both cases the push update is sent with the id.
	 */
	private final void refreshOrdersBadge() {
		long updatedOrderId = this.preferencesHelper.getUpdatedOrderId();
		if (updatedOrderId != 0) {
			if (this.selectedTab != HomeActivity.Tab.ORDERS) {
				getViewState().displayOrdersBadge();
			} else {
				this.preferencesHelper.setUpdatedOrderId(0);
			}
			
			this.sendPushOrderUpdateInteractor.pushOrderUpdate(updatedOrderId);
		}
	}
	
	// True unless the list holds a product that is in stock and available
	private final boolean hasNoAvailableProducts(List<Product> products) {
		// Worked cases: null or empty gives true; [amount 0 and available, amount 2 but
		// unavailable] gives true; a single product with amount 1 that is available gives false.
		boolean hasAvailable = false;
		if (products != null && !products.isEmpty()) {
			if (!(products instanceof Collection) || !products.isEmpty()) {
				Iterator<Product> iterator = products.iterator();
				while (iterator.hasNext()) {
					Product product = iterator.next();
					if (product.getAmount() > 0 && product.isAvailable()) {
						hasAvailable = true;
						break;
					}
				}
			}
			if (hasAvailable) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Public entry point that lets the view rerun the badge check on demand.
	 */
	public final void refreshOrdersBadgeNow() {
		refreshOrdersBadge();
	}
	
	public final void setSelectedTab(HomeActivity.Tab type) {
		selectedTab = type;
	}
	
	public final void setNavController(NavController navController) {
		homeNavigator.setNavController(navController);
	}
	
	/**
	 * Returns null when no shop is selected.
	 */
	public final Long getCurrentShopId() {
		Shop shop = shopRepository.getSelectedShop();
		return shop == null ? null : shop.getId();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Subscriptions end before the cart and product repositories are cleared, so any emission
		// caused by clearing does not reach this presenter.
		Disposables.disposeQuietly(disposables);
		cartRepository.clear();
		productsRepository.clear();
	}
	
	@Override
	protected void onFirstViewAttach() {
		trackAuthIfLoggedIn();
		observeOrderTotals();
		observeCreateOrderEvents();
		observeNavigationEvents();
		processDeepLinks();
	}
	
	@Override
	public void attachView(HomeView view) {
		super.attachView(view);
		// Runs on every view attach, not only the first, so a returning view shows an order update
		// that was stored while it was detached.
		refreshOrdersBadge();
	}
	
	public final boolean isLoggedIn() {
		return authRepository.isLoggedIn();
	}
	
	public final boolean isAbTestEnabled() {
		return abTestRepository.isSetsEnabled();
	}
	
	public final boolean isIntegrationConnected() {
		return integrationRepository.isIntegrationEnabled();
	}
}
