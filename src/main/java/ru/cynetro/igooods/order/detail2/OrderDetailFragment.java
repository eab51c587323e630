/*
 * Shows one order's details and forwards the user's actions on it to an OrderDetailPresenter.
 * Factory.newInstance stores the order id and edit flag as arguments, and createPresenter reads
 * them to build the injector that fills the presenter field. The presenter then drives the screen
 * through the OrderDetailView methods, chiefly render, which sets section visibilities, feeds the
 * product adapter and fills the info block. These calls look views up through getView(), so they
 * need onViewCreated to have run, and render only updates the list once setupProductList has built
 * the adapter. onDestroyView drops the adapter and the progress dialog so they don't outlive the
 * view.
 */
package ru.cynetro.igooods.order.detail2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.order.DetailedOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.di.orderflow.OrderFlowInjectorImpl;
import ru.cynetro.igooods.di.orderflow.OrderFlowParams;
import ru.cynetro.igooods.common.fragment.LayoutFragment;
import ru.cynetro.igooods.product.detail.AddToCartListener;
import ru.cynetro.igooods.dialog.Dialogs;
import ru.cynetro.igooods.error.ErrorState;
import ru.cynetro.igooods.order.flat.adapter.FlatOrderAdapter;
import ru.cynetro.igooods.order.listener.CartActionListener;
import ru.cynetro.igooods.productlist.ProductsAdapterListener;
import ru.cynetro.igooods.dialog2.ProgressDialogFactory;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed;

public final class OrderDetailFragment extends LayoutFragment implements OrderDetailView, OrderUpdateListener, AddToCartListener {
    private final int layoutRes = R.layout.fragment_order;
    /**
     * Created in setupProductList and set to null in onDestroyView; render and the scroll listener
     * check for null before using it.
     */
    private FlatOrderAdapter productsAdapter;
    /**
     * Holds the dialog most recently built by showProgressDialog, so hideProgressDialog and
     * onDestroyView can dismiss it.
     */
    private AppCompatDialog progressDialog;

    /**
     * Filled by the injector built in createPresenter; the presenter binder and PresenterInjector
     * can also set it by direct field access.
     */
    @Inject
    public OrderDetailPresenter presenter;

    /**
     * Single shared Factory; its constructor is private, so fragments are obtained through
     * factory.newInstance.
     */
    public static final Factory factory = new Factory();

    @Override
    protected int getLayoutId() {
        return layoutRes;
    }

    public final OrderDetailPresenter getPresenter() {
        return presenter;
    }

    /**
     * Applies a full state snapshot: the count() and size() results go straight to setVisibility
     * for the progress and order-info layouts, the other getters set the content, add-product,
     * repeat and footer visibility, and the list and info block are refreshed. Needs a live view,
     * since getView() is dereferenced without a check.
     */
    public void render(OrderDetailState orderDetailState) {
        getView().findViewById(R.id.progressLayout).setVisibility(orderDetailState.count());
        getView().findViewById(R.id.positionLayout).setVisibility(orderDetailState.getContentVisibility());
        getView().findViewById(R.id.orderInfoLayout).setVisibility(orderDetailState.size());
        FlatOrderAdapter adapter = this.productsAdapter;
        // Skipped while no adapter exists; the remaining visibility and info updates still run.
        if (adapter != null) {
            adapter.updateItems(orderDetailState.getProducts2());
        }
        getView().findViewById(R.id.addProductView).setVisibility(orderDetailState.getAddProductVisibility());
        getView().findViewById(R.id.repeatView).setVisibility(orderDetailState.getRepeatVisibility());
        getView().findViewById(R.id.bottomLayout).setVisibility(orderDetailState.getFooterVisibility());
        showOrderInfo(orderDetailState.getOrderInfo());
        // Inside HomeActivity the close button replaces the back button; in any other host both
        // keep the visibility the layout gives them.
        if (requireActivity() instanceof HomeActivity) {
            getView().findViewById(R.id.closeView).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.backView).setVisibility(View.GONE);
        }
    }

    /**
     * Same action as the back view's BackClick: the presenter opens the delivery screen.
     */
    public final void onBackPressed() {
        getPresenter().openDeliveryScreen();
    }

    /**
     * Must run after arguments are set, as newInstance does, because requireArguments throws if
     * there are none; the keys order_id and to_edit_order must match the ones newInstance writes.
     * inject sets the presenter field, which is then returned to the binder's providePresenter.
     */
    public final OrderDetailPresenter createPresenter() {
        OrderFlowInjectorImpl.Builder builder = OrderFlowInjectorImpl.builder();
        builder.setParams(new OrderFlowParams(requireArguments().getLong("order_id"), requireArguments().getBoolean("to_edit_order")));
        builder.setComponent(App.Companion.getInstance().getComponent2());
        builder.build().inject(this);
        return getPresenter();
    }

    @Override
    public void showError(@NonNull String error) {
        // Skipped when no view is attached, for example after onDestroyView; the popup is tied to
        // the activity's lifecycle.
        View view = getView();
        if (view != null) {
            NotificationPopupBuilder popupBuilder = new NotificationPopupBuilder();
            popupBuilder.setMessage(error);
            popupBuilder.setColor(CardColor.RED);
            popupBuilder.show(view, requireActivity().getLifecycle());
        }
    }

    @Override
    public void hideProgressDialog() {
        // Null before the first showProgressDialog and after onDestroyView, in which case nothing
        // happens.
        final AppCompatDialog alertDialog = progressDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog() {
        // Any dialog already showing is dismissed first, so only the new one stays visible.
        final AppCompatDialog alertDialog = progressDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // A new dialog is built on every call instead of reusing the dismissed one, and the field
        // is pointed at it for later dismissal.
        ProgressDialogFactory progressDialogFactory = new ProgressDialogFactory();
        Context requireContext = requireContext();
        progressDialog = progressDialogFactory.create(requireContext);
        AppCompatDialog alertDialog2 = progressDialog;
        if (alertDialog2 != null) {
            alertDialog2.show();
        }
    }

    @Override
    public void showSuccessMessage(@NonNull String message) {
        View view = getView();
        if (view != null) {
            NotificationPopupBuilder popupBuilder = new NotificationPopupBuilder();
            popupBuilder.setMessage(message);
            popupBuilder.setColor(CardColor.GREEN);
            popupBuilder.show(view, requireActivity().getLifecycle());
        }
    }

    /**
     * Drives the pull-to-refresh spinner; assumes a live view, since getView() is used without a
     * null check.
     */
    @Override
    public void setRefreshing2(boolean refreshing) {
        ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setRefreshing(refreshing);
    }

    /**
     * The button callback and the single-argument dialog callback both call onOpenCart, so either
     * way of leaving the dialog leads to the cart.
     */
    @Override
    public void showMissedProducts(List<Product> products) {
        Dialogs.showMergeOrderDialog(requireContext(), products, (DialogInterface dialog, int which) ->
                        getPresenter().onOpenCart(),
                (DialogInterface dialog) ->
                        getPresenter().onOpenCart(), R.string.dialog_action_continue, true)
                .show();
    }

    /**
     * Reached when the presenter issues onSearchClicked; runs the same addProductsToOrder call as
     * the add-product button.
     */
    @Override
    public void onSearchClicked() {
        getPresenter().addProductsToOrder(this);
    }

    /**
     * Each setup step reads views from getView(), which is available by now; setupProductList has
     * to run before render can fill the list.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPullToRefresh();
        setupProductList();
        bindActionButtons();
        bindNavigationButtons();
    }

    /**
     * Clearing the adapter makes render and the scroll listener skip it, and dismissing the dialog
     * keeps it from staying on screen without the view; a later showProgressDialog builds a new
     * one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        productsAdapter = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Pulling the list down asks the presenter to retry loading; the spinner is only reset through
     * setRefreshing2.
     */
    private void setupPullToRefresh() {
        ((SwipeRefreshLayout) getView().findViewById(R.id.refreshLayout)).setOnRefreshListener(() ->
                getPresenter().retryRefresh());
    }

    /**
     * The presenter fills several listener roles of the adapter; the CartActionListener sends its
     * increment callback to openReplaceProduct and its decrement callback to onProductDetails
     * rather than changing amounts.
     */
    private void setupProductList() {
        productsAdapter = new FlatOrderAdapter(new ProductsAdapterListener(this, getPresenter()),
                getPresenter(), getPresenter(), new CartActionListener() {
            @Override
            public void onIncrement(@NonNull final Product product) {
                getPresenter().openReplaceProduct(OrderDetailFragment.this, product);
            }

            @Override
            public void onDecrement(@NonNull final Product product) {
                getPresenter().onProductDetails(product);
            }
        }, getPresenter(), getPresenter());
        ((RecyclerView)getView().findViewById(R.id.positionList)).setLayoutManager(new LinearLayoutManagerFixed(requireContext()));
        // Change duration 0 lets items updated by render redraw without a crossfade.
        RecyclerView.ItemAnimator itemAnimator = ((RecyclerView)getView().findViewById(R.id.positionList)).getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
        }
        ((RecyclerView)getView().findViewById(R.id.positionList)).setAdapter(productsAdapter);
        ((RecyclerView)getView().findViewById(R.id.positionList)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so every open item is closed as
                // soon as the user starts dragging the list.
                if (newState == 1) {
                    FlatOrderAdapter adapter = productsAdapter;
                    if (adapter != null) {
                        adapter.closeAllItems();
                    }
                }
            }
        });
    }

    /**
     * setOnClick takes a Kotlin Function0, which is why the click classes below subclass Lambda;
     * assumes a live view.
     */
    private void bindActionButtons() {
        View view = getView();
        ViewExtensionsKt.setOnClick(view.findViewById(R.id.addProductView), new AddProductClick());
        View view2 = getView();
        ViewExtensionsKt.setOnClick(view2.findViewById(R.id.repeatView), new RepeatClick());
        View view3 = getView();
        ViewExtensionsKt.setOnClick(view3.findViewById(R.id.retryView), new RetryClick());
    }

    /**
     * The back button maps to openDeliveryScreen and the close button to openOrderSummary.
     */
    private void bindNavigationButtons() {
        View view = getView();
        ViewExtensionsKt.setOnClickCompat(view.findViewById(R.id.backView), new BackClick());
        View view2 = getView();
        ViewExtensionsKt.setOnClickCompat((view2 == null ? null : view2.findViewById(R.id.closeView)), new CloseClick());
    }

    /**
     * A null state leaves the info block as it was. The description gets both text and visibility,
     * while the retry button gets text and clickability but no visibility change here.
     */
    private void showOrderInfo(ErrorState errorState) {
        if (errorState != null) {
            View view = getView();
            TextView textView = view.findViewById(R.id.title);
            textView.setText(errorState.getTitle());

            View view2 = getView();
            TextView textView2 = view2.findViewById(R.id.description);
            textView2.setText(errorState.getDescription());

            View view3 = getView();
            TextView textView3 = view3.findViewById(R.id.description);
            textView3.setVisibility(errorState.getDescriptionVisibility());

            View view4 = getView();
            TextView textView4 = view4.findViewById(R.id.bottomDescription);
            textView4.setText(errorState.getExtraDescription());

            View view5 = getView();
            Button button = view5.findViewById(R.id.retryView);
            button.setText(errorState.getButtonTitle());
            // Clickable and focusable both follow isButtonVisible, so with it false the button
            // ignores taps and focus.
            button.setClickable(errorState.isButtonVisible());
            button.setFocusable(errorState.isButtonVisible());

            View view6 = getView();
            LottieAnimationView imageView = view6.findViewById(R.id.animationView);
            imageView.setVisibility(errorState.getAnimationVisibility());
        }
    }

    /**
     * Hands the new order to the presenter first, then shows a green success popup if the view
     * still exists.
     */
    public void onOrderUpdated(@NonNull DetailedOrder detailedOrder) {
        getPresenter().onOrderUpdated(detailedOrder);
        View view = getView();
        if (view != null) {
            NotificationPopupBuilder popupBuilder = new NotificationPopupBuilder();
            popupBuilder.setMessage(getString(R.string.order_updated_success));
            popupBuilder.setColor(CardColor.GREEN);
            popupBuilder.show(view, requireActivity().getLifecycle());
        }
    }

    /**
     * Forwards product, amount and order id to the presenter unchanged.
     */
    @Override
    public void onAddToCart(@NonNull Product product, int amount, long orderId) {
        getPresenter().changeProductAmount(product, amount, orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 128 leads to the product-added notification; resultCode and data are
        // not read here.
        if (requestCode == 128) {
            getPresenter().showProductAddedNotification();
        }
    }

    /**
     * Builds fragments carrying the arguments that createPresenter later reads.
     */
    public static final class Factory {
        private Factory() {

        }

        /**
         * Example: newInstance(42, true) stores order_id=42 and to_edit_order=true, which
         * createPresenter turns into new OrderFlowParams(42, true).
         */
        public OrderDetailFragment newInstance(long orderId, boolean toEdit) {
            OrderDetailFragment fragment = new OrderDetailFragment();
            Bundle args = new Bundle();
            args.putLong("order_id", orderId);
            args.putBoolean("to_edit_order", toEdit);
            fragment.setArguments(args);
            return fragment;
        }

    }

    /**
     * Each click class below extends Kotlin's Lambda with arity 0 and implements Function0, so it
     * can be passed where a Kotlin () -> Unit is expected; invoke runs onClick and returns
     * Unit.INSTANCE. This one asks the presenter to reload the order.
     */
    final class RetryClick extends Lambda implements Function0 {

        public final void onClick() {
            getPresenter().reloadOrder();
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        RetryClick() {
            super(0);
        }
    }

    /**
     * Sends the repeat action to the presenter's repeatOrder.
     */
    final class RepeatClick extends Lambda implements Function0 {

        public final void onClick() {
            getPresenter().repeatOrder();
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        RepeatClick() {
            super(0);
        }
    }

    /**
     * Starts adding products with the fragment passed as caller, the same call onSearchClicked
     * makes.
     */
    final class AddProductClick extends Lambda implements Function0 {

        public final void onClick() {
            getPresenter().addProductsToOrder(OrderDetailFragment.this);
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        AddProductClick() {
            super(0);
        }
    }

    /**
     * Same presenter call as onBackPressed.
     */
    final class BackClick extends Lambda implements Function0 {

        public final void onClick() {
            getPresenter().openDeliveryScreen();
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        BackClick() {
            super(0);
        }
    }

    /**
     * Attached only to closeView, which render shows inside HomeActivity.
     */
    final class CloseClick extends Lambda implements Function0 {

        public final void onClick() {
            getPresenter().openOrderSummary();
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        CloseClick() {
            super(0);
        }
    }
}
