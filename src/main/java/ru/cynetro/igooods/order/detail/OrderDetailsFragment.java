/*
 * Shows one order and forwards every user action to OrderInfoPresenter. Factory.newInstance puts
 * the order into the arguments, and createPresenter reads it back while building the presenter
 * from app-wide services; the presenter field itself is assigned from outside. onViewCreated binds
 * each clickable view to one presenter call. The presenter pushes content back through the
 * OrderDetailView methods, with showOrderItem filling texts, pictures and visibilities in one
 * pass. A progress dialog kept in a field is replaced on each show and dismissed when the view is
 * destroyed.
 */
package ru.cynetro.igooods.order.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.app.feature.orders.OrderActions;
import ru.cynetro.igooods.checkout.note.NoteView;
import ru.cynetro.igooods.common.fragment.LayoutFragment;
import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.dialog2.ProgressDialogFactory;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.order.flow.OrderCommentInteractor;
import ru.cynetro.igooods.order.flow.OrderUpdatesStream;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.rate2.RateEmployeeListener;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;

/**
 * The order info screen of one order (opened by OrderNavigatorImpl.showOrder): status, delivery
 * and payment texts, courier and picker contacts, invoice and comment. It renders the OrderItem
 * the presenter builds and passes clicks back to OrderInfoPresenter. The comment editor reports
 * the new text through NoteView, the employee rating sheet through RateEmployeeListener.
 */
public final class OrderDetailsFragment extends LayoutFragment
        implements OrderDetailView, NoteView, RateEmployeeListener {

    /**
     * Argument key shared by newInstance, which writes the order, and createPresenter, which reads
     * it.
     */
    private static final String EXTRA_ORDER = "EXTRA_ORDER";

    /**
     * Factory's constructor is private, so other classes reach newInstance only through this
     * instance.
     */
    public static final Factory FACTORY = new Factory();

    // Assigned by OrderFlowPresenterProvider, so it cannot be private.
    public OrderInfoPresenter presenter;

    /**
     * Null whenever no progress dialog is showing; hideProgressDialog always resets it.
     */
    private AppCompatDialog progressDialog;

    public static final class Factory {
        private Factory() {
        }

        /**
         * The order travels in the arguments; createPresenter reads it back.
         */
        public final OrderDetailsFragment newInstance(Order order) {
            OrderDetailsFragment fragment = new OrderDetailsFragment();
            Bundle args = new Bundle();
            // Keeping the order in the Bundle rather than a field lets it come back after the
            // system recreates the fragment, because Android restores fragment arguments.
            args.putParcelable(EXTRA_ORDER, order);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_info;
    }

    /**
     * Dependencies come from the app-wide component, as in OrderRatingFragment; the helpers that
     * only wrap OrderApi are built here.
     */
    public final OrderInfoPresenter createPresenter() {
        // Every dependency is resolved at call time. The same OrderApi instance backs
        // OrderActions, the update stream, the comment interactor and the presenter's own
        // repository argument, and one resource provider serves both the item factory and the
        // presenter.
        AppComponent component = App.Companion.getInstance().getComponent2();
        OrderApi ordersRepository = component.orderApi();
        ResourceProvider resourceProvider = component.resourceProvider();
        // requireArguments() throws IllegalStateException when the fragment has no arguments. A
        // missing key gives a null order, which is passed on unchecked.
        Order order = requireArguments().getParcelable(EXTRA_ORDER);
        return new OrderInfoPresenter(order,
                new OrderActions(ordersRepository),
                new OrderNavigatorImpl(component.currentActivityProvider()),
                component.externalIntents(),
                component.timedEventCommands(),
                component.orderCommands(),
                new OrderItemFactory(resourceProvider),
                component.timeSlotStore(),
                resourceProvider,
                new OrderUpdatesStream(ordersRepository),
                component.orderAnalyticsSender(),
                new OrderCommentInteractor(ordersRepository),
                ordersRepository,
                new CurrentOrderIdProvider(component.cartRepository()));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each listener reads the presenter field at click time, so it must be assigned before the
        // first click, though not before this method runs.
        view.findViewById(R.id.backView).setOnClickListener(v -> presenter.goBack());
        view.findViewById(R.id.courierPhoneView).setOnClickListener(v -> presenter.callCourier());
        view.findViewById(R.id.pickerPhoneView).setOnClickListener(v -> presenter.callPicker());
        view.findViewById(R.id.courierRateView).setOnClickListener(v -> presenter.openCourierRating(this));
        view.findViewById(R.id.pickerRateView).setOnClickListener(v -> presenter.openPickerRating(this));
        view.findViewById(R.id.cancelOrderView).setOnClickListener(v -> presenter.showCancelDialog());
        view.findViewById(R.id.changeTimeSlotView).setOnClickListener(v -> presenter.openTimeSlotChange());
        view.findViewById(R.id.supportView).setOnClickListener(v -> presenter.openSupport());
        view.findViewById(R.id.receiptView).setOnClickListener(v -> presenter.openReceipt());
        view.findViewById(R.id.invoiceView).setOnClickListener(v -> presenter.openInvoice());
        view.findViewById(R.id.commentView).setOnClickListener(v -> presenter.editComment(this));
        view.findViewById(R.id.retryView).setOnClickListener(v -> presenter.reloadOrder());
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down, so no progress dialog stays on screen after the
        // view goes away.
        hideProgressDialog();
        super.onDestroyView();
    }

    @Override
    public void setLoading(boolean loading) {
        View view = getView();
        // With no view this does nothing, so presenter callbacks arriving after onDestroyView
        // change nothing.
        if (view != null) {
            view.findViewById(R.id.progressLayout).setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void showError(String error) {
        View view = getView();
        // A message that arrives while there is no view is dropped.
        if (view != null) {
            NotificationPopupBuilder popupBuilder = new NotificationPopupBuilder();
            popupBuilder.setMessage(error);
            popupBuilder.setColor(CardColor.RED);
            // The popup receives the activity's lifecycle, not the fragment's view lifecycle.
            popupBuilder.show(view, requireActivity().getLifecycle());
        }
    }

    @Override
    public void close() {
        // Closing goes through the presenter's back navigation rather than anything done here.
        presenter.goBack();
    }

    @Override
    public void showOrderItem(OrderItem orderItem) {
        View view = getView();
        // The whole update is skipped without a view; the presenter has to call again once a view
        // exists.
        if (view == null) {
            return;
        }
        // Texts are set even for views hidden below. setText casts, so each of these ids must be a
        // TextView in fragment_order_info.
        setText(view, R.id.orderIdView, orderItem.getOrderId());
        setText(view, R.id.statusTextView, orderItem.getStatusText());
        setText(view, R.id.deliveryInfoView, orderItem.getDeliveryInfo());
        setText(view, R.id.timeSlotView, orderItem.getTimeSlotText());
        setText(view, R.id.paymentView, orderItem.getPaymentText());
        setText(view, R.id.addressView, orderItem.getAddress());
        setText(view, R.id.totalPriceView, orderItem.getTotalPrice());
        setText(view, R.id.weightView, orderItem.getWeightText());
        setText(view, R.id.courierNameView, orderItem.getCourierName());
        setText(view, R.id.pickerNameView, orderItem.getPickerName());
        // Goes through showComment, which checks getView() again although the view is already
        // non-null here.
        showComment(orderItem.getComment());
        // Both pictures load with a circle crop; the URL is handed to Glide as is, including null.
        loadPicture(view, R.id.courierPictureView, orderItem.getCourierPicture());
        loadPicture(view, R.id.pickerPictureView, orderItem.getPickerPicture());

        // Each value from OrderItem is used directly as a View visibility constant such as
        // View.VISIBLE or View.GONE.
        view.findViewById(R.id.statusTextView).setVisibility(orderItem.getStatusVisibility());
        view.findViewById(R.id.paidView).setVisibility(orderItem.getPaidVisibility());
        view.findViewById(R.id.paidInfoView).setVisibility(orderItem.getPaidInfoVisibility());
        view.findViewById(R.id.returnedView).setVisibility(orderItem.getReturnedVisibility());
        view.findViewById(R.id.filledView).setVisibility(orderItem.getFilledVisibility());
        view.findViewById(R.id.filledContentView).setVisibility(orderItem.getFilledContentVisibility());
        view.findViewById(R.id.actionView).setVisibility(orderItem.getActionVisibility());
        view.findViewById(R.id.commentView).setVisibility(orderItem.getCommentVisibility());
        view.findViewById(R.id.invoiceView).setVisibility(orderItem.getInvoiceVisibility());
        view.findViewById(R.id.courierPhoneView).setVisibility(orderItem.getCourierPhoneVisibility());
        view.findViewById(R.id.pickerPhoneView).setVisibility(orderItem.getPickerPhoneVisibility());
    }

    @Override
    public void showComment(String comment) {
        View view = getView();
        if (view != null) {
            setText(view, R.id.commentTextView, comment);
        }
    }

    /**
     * The presenter asks for the cancel confirmation through this call (title, message); the
     * positive answer cancels the order.
     */
    @Override
    public void showCancelDialog(String title, String message) {
        // The negative button has no listener, so it only closes the dialog. requireContext()
        // throws IllegalStateException if the fragment is detached.
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.onCancelOrderClicked())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showProgressDialog() {
        // Any dialog already showing is hidden first, so only the new one stays visible.
        hideProgressDialog();
        // requireContext() can throw here, after the previous dialog has already been hidden.
        Context context = requireContext();
        progressDialog = new ProgressDialogFactory().create(context);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        AppCompatDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared even when nothing was showing, so a second call finds null and does nothing.
        progressDialog = null;
    }

    /**
     * The comment editor returns the edited text here.
     */
    @Override
    public void showNote(String string) {
        // No check here; an empty or null text goes to the presenter as well.
        presenter.saveComment(string);
    }

    @Override
    public void onEmployeeRated(RateEmployee result) {
        // The rating result goes to the presenter unchanged.
        presenter.rateEmployee(result);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * layout lacks that id.
     */
    private static void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private void loadPicture(View root, int id, String url) {
        // Uses requireContext(), so it must run only while attached; showOrderItem reaches it only
        // with a non-null view.
        Glide.with(requireContext())
                .load(url)
                .apply(new RequestOptions().circleCrop())
                .into((ImageView) root.findViewById(id));
    }
}
