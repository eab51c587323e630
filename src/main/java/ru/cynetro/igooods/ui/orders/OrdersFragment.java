/*
 * Shows the orders screen: a paged list of orders, a two-column grid of products, loading
 * skeletons and a tech-work placeholder, all driven by OrdersPresenter. onViewCreated wires the
 * lists and the click, refresh and app bar listeners. After that the presenter pushes
 * OrderScreenState through render, paged orders through submitOrders, and messages through
 * showError and showSuccess. Taps, pull to refresh, app bar moves and cart additions go back to
 * the presenter. Every view lookup goes through getView(), so each method acts on the fragment's
 * current view.
 */
package ru.cynetro.igooods.ui.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.product.detail.AddToCartListener;
import ru.cynetro.igooods.common.fragment.LayoutFragment;
import ru.cynetro.igooods.productlist.ProductsAdapterListener;
import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.di.orders.OrdersComponent;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.orders.list.OrdersAdapter;
import ru.cynetro.igooods.ui.orders.products.OrderProductsAdapter;
import ru.cynetro.igooods.ui.orders.state.OrderScreenState;
import ru.cynetro.igooods.ui.techwork.info.TechWorkItem;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public final class OrdersFragment extends LayoutFragment implements OrdersView, AddToCartListener {
  private final int layoutRes = R.layout.fragment_orders;
  /**
   * Public so that PresenterBinding.bind and PresenterInjector can assign it; both list setups
   * read it through getPresenter, so it must be set before onViewCreated runs.
   */
  public OrdersPresenter presenter;
  /**
   * Holds the OrdersAdapter of ordersRecyclerView, the paged orders list fed by submitOrders; null
   * before setupProductsList and after onDestroyView.
   */
  private OrdersAdapter productsAdapter;
  /**
   * Holds the OrderProductsAdapter of the two-column productsRecyclerView, filled by render; null
   * before setupOrdersList and after onDestroyView.
   */
  private OrderProductsAdapter ordersAdapter;
  /**
   * Kept as one instance in a field so that attachAppBarListener can remove it before adding it
   * again.
   */
  private final AppBarLayout.OnOffsetChangedListener appBarListener =
      new AppBarStateListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
          // After the superclass handles the offset, the title alpha becomes the collapsed
          // fraction. With a scroll range of 300 px, an offset of -150 gives 0.5 and -300 gives 1,
          // so the toolbar title fades in as the app bar collapses.
          super.onOffsetChanged(appBarLayout, verticalOffset);
          ((TextView)(getView()==null?null:getView().findViewById(ResourceIds.appBarToolbarTitle))).setAlpha(
              Math.abs(verticalOffset) / ((float) appBarLayout.getTotalScrollRange()));
        }

        // Only reports the collapsed or expanded state to the presenter; nothing on screen changes
        // here.
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.State state) {
          getPresenter().setAppBarState(state);
        }
      };

  /**
   * Removing before adding leaves exactly one registration of appBarListener on the app bar, even
   * when this runs again for the same layout.
   */
  private final void attachAppBarListener() {
    ((AppBarLayout)(getView()==null?null:getView().findViewById(ResourceIds.appBarLayout))).removeOnOffsetChangedListener(appBarListener);
    ((AppBarLayout)(getView()==null?null:getView().findViewById(ResourceIds.appBarLayout))).addOnOffsetChangedListener(appBarListener);
  }

  /**
   * The catalog link and the retry button only forward taps to the presenter. Each lambda returns
   * Unit because setOnClick takes a Kotlin function.
   */
  private final void setupClickListeners() {
    View toCatalogView =(getView() == null)? null: getView().findViewById(ResourceIds.toCatalogView);
    ViewExtensionsKt.setOnClick(toCatalogView,
        () -> {
          getPresenter().openCatalog();
          return kotlin.Unit.INSTANCE;
        });

    View retryView = getView()==null?null:getView().findViewById(ResourceIds.retryView);
    ViewExtensionsKt.setOnClick(retryView,
        () -> {
          getPresenter().reloadOrders();
          return kotlin.Unit.INSTANCE;
        });
  }

  private final void setupProductsList() {
    // A new adapter is built on every onViewCreated, so a recreated view starts empty until the
    // next submitOrders call reaches it.
    this.productsAdapter = new OrdersAdapter(this.getPresenter(), App.Companion.getInstance().getAppComponent().resourceProvider());
    ((RecyclerView)(getView() == null?null:getView().findViewById(ResourceIds.ordersRecyclerView)))
        .setLayoutManager(new LinearLayoutManagerFixed(this.requireContext()));
    ((RecyclerView)(getView() == null ?null:getView().findViewById(ResourceIds.ordersRecyclerView))).setAdapter(this.productsAdapter);
  }

  private final void setupOrdersList() {
    this.ordersAdapter = new OrderProductsAdapter(new ProductsAdapterListener(this,
        this.getPresenter()), this.getPresenter());
    ((RecyclerView)(getView() == null?null:getView().findViewById(ResourceIds.productsRecyclerView)))
        .setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
    ((RecyclerView)(getView() == null? null: getView().findViewById(ResourceIds.productsRecyclerView))).setAdapter(this.ordersAdapter);
  }

  private final void setupRefresh() {
    // A pull calls the presenter's onPullRefresh, and the spinner keeps turning until
    // setPullToRefreshVisible(false) is called.
    SwipeRefreshLayout refresh = ((SwipeRefreshLayout)(getView() == null?null:getView().findViewById(ResourceIds.refreshLayout)));
    OrdersFragment fragment = this;
    refresh.setOnRefreshListener(() -> refreshOrders(fragment));
  }

  private static final void refreshOrders(OrdersFragment fragment) {
    fragment.getPresenter().onPullRefresh();
  }

  /**
   * errorView visibility comes from the state on every call, whether or not a placeholder is
   * present.
   */
  private final void renderTechWork(OrderScreenState state) {
    (getView()==null?null:getView().findViewById(ResourceIds.errorView)).setVisibility(state.getErrorVisibility());
    TechWorkItem placeholder = state.getPlaceholder();
    // With no placeholder nothing below changes, so the views keep the texts of an earlier state.
    // With a placeholder, caption and separator are hidden, and no method in this class shows them
    // again.
    if (placeholder != null) {
      ((TextView)(getView()==null?null:getView().findViewById(ResourceIds.captionView))).setVisibility(View.GONE);
      (getView()==null?null:getView().findViewById(ResourceIds.separatorView)).setVisibility(View.GONE);
      View titleView = getView()==null?null:getView().findViewById(ResourceIds.titleView);
      ViewExtensionsKt.setTextValue((TextView)titleView, placeholder.getTitle());
      // The description text is set first, then its view is hidden when the text is blank; for
      // example, an empty or whitespace-only description hides it.
      View descriptionView =(getView()==null?null:getView().findViewById(ResourceIds.descriptionView));
      ViewExtensionsKt.setTextValue((TextView)descriptionView, placeholder.getDescription());
      ((TextView)(getView() == null ?null:getView().findViewById(ResourceIds.descriptionView)))
          .setVisibility(kotlin.text.StringsKt.isBlank(placeholder.getDescription()) ? View.GONE : View.VISIBLE);
      View extraDescriptionView = getView()==null?null:getView().findViewById(ResourceIds.extraDescriptionView);
      ViewExtensionsKt.setTextValue((TextView)extraDescriptionView, placeholder.getExtraDescription2());
      // Only the label, clickability and focus of the retry button follow the placeholder; its
      // visibility is not changed here.
      View retryView = getView()==null?null:getView().findViewById(ResourceIds.retryView);
      ViewExtensionsKt.setTextValue((TextView)retryView, placeholder.getButtonTitle2());
      ((Button)(getView() == null ?null:getView().findViewById(ResourceIds.retryView)))
          .setClickable(placeholder.isButtonVisible());
      ((Button)(getView() == null ?null: getView().findViewById(ResourceIds.retryView)))
          .setFocusable(placeholder.isButtonVisible());
      ((LottieAnimationView)(getView() == null ?null:getView().findViewById(ResourceIds.placeholderAnimationView))).setVisibility(placeholder.getVisibility());
    }

  }

  /**
   * When getSkeletonsVisibility is 0 (View.VISIBLE), skeletons are added after the container's
   * next layout pass. Any other value empties the container.
   */
  private final void renderSkeletons(OrderScreenState state) {
    // Visibility is applied right after this branch, so with VISIBLE the container is shown empty
    // until the layout callback fills it.
    int visibility = state.getSkeletonsVisibility();
    if (visibility == View.VISIBLE) {
      // skeletons are added once the container has been laid out
      ((LinearLayout)(getView() == null?null:getView().findViewById(ResourceIds.skeletonsLayout))).getViewTreeObserver().addOnGlobalLayoutListener(
          new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener removes itself so that it runs once. Clearing the container first keeps
            // skeletons from piling up when several render calls queue listeners before one layout
            // pass.
            @Override
            public void onGlobalLayout() {
              ((LinearLayout)(getView() == null?null:getView().findViewById(ResourceIds.skeletonsLayout)))
                  .getViewTreeObserver().removeOnGlobalLayoutListener(this);
              ((LinearLayout)(getView() == null?null:getView().findViewById(ResourceIds.skeletonsLayout))).removeAllViews();
              SkeletonFactory factory = new SkeletonFactory();
              Context context = OrdersFragment.this.requireContext();

              // Counts come from the state captured when render ran. For example, 2 active out of
              // 4 total gives 2 filled and 2 plain skeletons.
              for (View view : factory.buildSkeletons(context, state.getActiveOrdersCount(), state.getTotalOrdersCount())) {
                ((LinearLayout)(getView() == null ?null:getView().findViewById(ResourceIds.skeletonsLayout))).addView(view);
              }

            }
          });
    } else {
      ((LinearLayout)(getView() == null?null:getView().findViewById(ResourceIds.skeletonsLayout))).removeAllViews();
    }

    ((LinearLayout)(getView() == null ?null:getView().findViewById(ResourceIds.skeletonsLayout))).setVisibility(state.getSkeletonsVisibility());
  }

  private final void selectOrdersTab() {
    // Only a HomeActivity host gets its orders tab selected; requireActivity throws if the
    // fragment is not attached.
    FragmentActivity activity = this.requireActivity();
    if (activity instanceof HomeActivity) {
      ((HomeActivity) activity).openTab(HomeActivity.Tab.ORDERS);
    }
  }

  private final void setTitles() {
    // The same text goes to the expanded app bar title and to the toolbar title, whose alpha
    // appBarListener drives.
    String title = this.getString(R.string.menu_bottom_orders);
    ((TextView)(getView() == null ?null:getView().findViewById(ResourceIds.appBarTitle))).setText(title);
    ((TextView)(getView() == null ?null:getView().findViewById(ResourceIds.appBarToolbarTitle))).setText(title);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Titles and lists are set up before the listeners that call the presenter, and tab selection
    // comes last. Both list setups read getPresenter(), so the presenter must already be bound.
    this.setTitles();
    this.setupProductsList();
    this.setupOrdersList();
    this.setupClickListeners();
    this.setupRefresh();
    this.attachAppBarListener();
    this.selectOrdersTab();
  }

  @Override
  protected int getLayoutId() {
    return this.layoutRes;
  }

  /**
   * Returns the field as is; it is null until PresenterBinding.bind or PresenterInjector assigns
   * it.
   */
  public final OrdersPresenter getPresenter() {
    return this.presenter;
  }

  @Override
  public void showToCartResult(String message) {
    // The result is not shown here; the message is handed back to the presenter's showMessage.
    this.getPresenter().showMessage(message);
  }

  /**
   * Called by PresenterBinding.providePresenter. It builds an OrdersComponent from the app
   * component, injects this fragment, and returns whatever presenter the field holds afterwards.
   */
  public final OrdersPresenter createPresenter() {
    OrdersComponent.OrdersComponentBuilder builder = OrdersComponent.builder();
    builder.setAppComponent(App.Companion.getInstance().getAppComponent());
    builder.build().inject(this);
    return this.getPresenter();
  }

  @Override
  public void showError(String error) {
    View view = this.getView();
    // No popup is shown without a view. The popup is tied to the activity's lifecycle, not to the
    // fragment's view.
    if (view != null) {
      NotificationPopupBuilder builder = new NotificationPopupBuilder();
      builder.setMessage(error);
      builder.setColor(CardColor.RED);
      Lifecycle lifecycle = this.requireActivity().getLifecycle();
      builder.show(view, lifecycle);
    }

  }

  @Override
  public void showSuccess(String message) {
    View view = this.getView();
    // Same flow as showError, but with a green card.
    if (view != null) {
      NotificationPopupBuilder builder = new NotificationPopupBuilder();
      builder.setMessage(message);
      builder.setColor(CardColor.GREEN);
      Lifecycle lifecycle = this.requireActivity().getLifecycle();
      builder.show(view, lifecycle);
    }
  }

  /**
   * Expands only for EXPANDED; any other state, null included, collapses the app bar.
   */
  @Override
  public void setAppBarState(AppBarStateListener.State appBarState) {
    ((AppBarLayout)(getView() == null?null:getView().findViewById(ResourceIds.appBarLayout)))
        .setExpanded(appBarState == AppBarStateListener.State.EXPANDED);
  }

  @Override
  public void removeOrdersBadge() {
    // Clears the badge through HomeActivity.removeCartBadge; other hosts are left untouched.
    FragmentActivity activity = this.requireActivity();
    if (activity instanceof HomeActivity) {
      ((HomeActivity) activity).removeCartBadge();
    }
  }

  /**
   * Starts or stops the SwipeRefreshLayout spinner, including the one started by a pull gesture.
   */
  @Override
  public void setPullToRefreshVisible(boolean visible) {
    ((SwipeRefreshLayout)(getView() == null?null:getView().findViewById(ResourceIds.refreshLayout))).setRefreshing(visible);
  }

  /**
   * Products are skipped while ordersAdapter is null, that is, before setup or after onDestroyView.
   * Each visibility is taken from the state as given.
   */
  @Override
  public void render(OrderScreenState state) {
    OrderProductsAdapter adapter = this.ordersAdapter;
    if (adapter != null) {
      adapter.setProducts(state.getProducts());
    }

    ((CoordinatorLayout)(getView() == null?null:getView().findViewById(ResourceIds.ordersContentLayout)))
        .setVisibility(state.getOrdersContentVisibility());
    // renderSkeletons may defer filling its container to the next layout pass, while every other
    // view in this method changes at once.
    this.renderSkeletons(state);
    this.renderTechWork(state);
    ((NestedScrollView)(getView() == null?null:getView().findViewById(ResourceIds.productsScrollView)))
        .setVisibility(state.getProductsScrollVisibility());
    ((RecyclerView)(getView() == null?null:getView().findViewById(ResourceIds.productsRecyclerView)))
        .setVisibility(state.getProductsRecyclerVisibility());
    ((ShimmerFrameLayout)(getView() == null?null:getView().findViewById(ResourceIds.productsShimmerLayout)))
        .setVisibility(state.getProductsShimmerVisibility());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Both adapters belong to the destroyed view's lists. Clearing them makes render and
    // submitOrders skip list updates until onViewCreated creates new ones.
    this.productsAdapter = null;
    this.ordersAdapter = null;
  }

  @Override
  public void submitOrders(PagedList<ShortOrder> shortOrders) {
    // The list is dropped when no adapter exists; SubmitOrdersCommand in the view state can
    // deliver the last list again to a view attached later.
    PagedListAdapter adapter = this.productsAdapter;
    if (adapter != null) {
      adapter.submitList(shortOrders);
    }

  }

  @Override
  public void onAddToCart(Product product, int quantity, long variationId) {
    this.getPresenter().addProductToOrder(product, quantity, variationId);
  }
}
