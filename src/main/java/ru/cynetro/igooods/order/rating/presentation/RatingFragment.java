/*
 * Shows the bottom sheet for rating the employee of one order and acts as the passive view of
 * OrderRatingPresenter. RatingFactory packs the order id, employee, picker flag and order price
 * into the arguments, and createPresenter unpacks them when RatingPresenterProvider asks for a
 * presenter and stores it in the presenter field. onViewCreated then ties each button to a click
 * handler bound to that presenter, and the presenter calls the show and set methods here to fill
 * in texts, the photo and the selection state. The comment button opens CommentDialogFragment,
 * whose text comes back through submitComment.
 */
package ru.cynetro.igooods.order.rating.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.delivery.Employee;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommands;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.common.fragment.LayoutFragment;
import ru.cynetro.igooods.cloudtips.state.CloudTipsState;
import ru.cynetro.igooods.rating.comment.CommentDialogFragment;
import ru.cynetro.igooods.rating.comment.CommentListener;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class RatingFragment extends LayoutFragment implements OrderRatingView, CommentListener {

    /**
     * This is a shared, stateless factory that builds the fragment together with its argument
     * bundle.
     */
    public static final RatingFactory FACTORY = new RatingFactory();
    /**
     * The field is public so that RatingPresenterProvider's binding can assign it directly, and it
     * stays null until that binding runs.
     */
    public OrderRatingPresenter presenter;
    /**
     * getLayoutId returns this value.
     */
    private final int layoutId = R.layout.bottomsheet_rating_employee;

    public final OrderRatingPresenter getPresenter() {
        return presenter;
    }

    /**
     * RatingPresenterProvider calls this when it needs a presenter. It reads back the four values
     * that RatingFactory.newInstance wrote under the same keys, so both sides must use identical
     * keys.
     */
    public final OrderRatingPresenter createPresenter() {
        AppComponent appComponent = App.Companion.getInstance().getComponent2();
        ExternalIntents externalIntents = appComponent.externalIntents();
        CloudTipsState cloudTipsState = appComponent.cloudTipsState();
        DeliveryTypeCommands deliveryTypeCommands = appComponent.deliveryTypeCommands();
        // requireArguments throws if no arguments were set, and a missing order id reads as 0.
        long argOrderId = requireArguments().getLong(RatingFactory.EXTRA_ORDER_ID);
        Employee argEmployee = requireArguments().getParcelable(RatingFactory.EXTRA_EMPLOYEE);
        // A missing employee fails here with an exception instead of reaching the presenter as
        // null.
        Intrinsics.checkNotNull(argEmployee);

        // Missing entries fall back to defaults: a bundle without EXTRA_IS_PICKER gives false, and
        // one without EXTRA_ORDER_PRICE gives a price of 0.0.
        boolean argIsPicker = requireArguments().getBoolean(RatingFactory.EXTRA_IS_PICKER);
        double argOrderPrice = requireArguments().getDouble(RatingFactory.EXTRA_ORDER_PRICE);
        return new OrderRatingPresenter(
                externalIntents,
                cloudTipsState,
                deliveryTypeCommands,
                argOrderId,
                argEmployee,
                argIsPicker,
                argOrderPrice
        );
    }

    @Override
    public void showEmployeeName(String name) {
        ((TextView) getView().findViewById(ResourceIds.employeeName)).setText(name);
    }

    @Override
    public void showEmployeePhoto(String url) {
        // circleCrop shapes the photo into a circle, and dontAnimate turns off Glide's transition
        // when the image appears.
        com.bumptech.glide.request.RequestOptions options = (com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().circleCrop().dontAnimate();
        // The placeholder drawable stays in the view until the image at url has loaded.
        com.bumptech.glide.Glide.with(requireContext()).load(url).apply(options.placeholder(2131165573)).into((ImageView) getView().findViewById(ResourceIds.employeePhoto));
    }

    @Override
    public void showCourierTitle() {
        ((TextView) getView().findViewById(ResourceIds.rateTitle)).setText(R.string.rate_courier_title);
    }

    @Override
    public void showCourierDescription() {
        ((TextView) getView().findViewById(ResourceIds.employeeDescription)).setText(R.string.courier_description);
    }

    @Override
    public void showPickerTitle() {
        ((TextView) getView().findViewById(ResourceIds.rateTitle)).setText(R.string.rate_picker_title);
    }

    @Override
    public void showPickerDescription() {
        ((TextView) getView().findViewById(ResourceIds.employeeDescription)).setText(R.string.picker_description);
    }

    /**
     * The three unselected setters and the three selected setters below only swap background
     * drawables, and the presenter decides which button looks selected by calling them.
     */
    @Override
    public void setBadButtonUnselected() {
        ((ImageView) getView().findViewById(ResourceIds.ratingBadButton)).setBackgroundResource(R.drawable.bg_rating_employee_bad);
    }

    @Override
    public void setSoSoButtonUnselected() {
        ((ImageView) getView().findViewById(ResourceIds.ratingSoSoButton)).setBackgroundResource(R.drawable.bg_rating_employee_so_so);
    }

    @Override
    public void setGoodButtonUnselected() {
        ((ImageView) getView().findViewById(ResourceIds.ratingGoodButton)).setBackgroundResource(R.drawable.bg_rating_employee_good);
    }

    @Override
    public void setBadButtonSelected() {
        ((ImageView) getView().findViewById(ResourceIds.ratingBadButton)).setBackgroundResource(R.drawable.bg_rating_employee_bad_selected);
    }

    @Override
    public void setSoSoButtonSelected() {
        ((ImageView) getView().findViewById(ResourceIds.ratingSoSoButton)).setBackgroundResource(R.drawable.bg_rating_employee_so_so_selected);
    }

    @Override
    public void setGoodButtonSelected() {
        ((ImageView) getView().findViewById(ResourceIds.ratingGoodButton)).setBackgroundResource(R.drawable.bg_rating_employee_good_selected);
    }

    @Override
    public void showLeaveTipButton() {
        View leaveTipButton = getView().findViewById(ResourceIds.leaveTipButton);

        ViewExtensionsKt.show(leaveTipButton);
    }

    @Override
    public void hideLeaveTipButton() {
        View leaveTipButton = getView().findViewById(ResourceIds.leaveTipButton);
        ViewExtensionsKt.setGone(leaveTipButton);
    }

    @Override
    public void showAddCommentButton() {
        ((Button) getView().findViewById(ResourceIds.ratingCommentButton)).setText(R.string.add_rating_comment);
    }

    @Override
    public void showEditCommentButton() {
        ((Button) getView().findViewById(ResourceIds.ratingCommentButton)).setText(R.string.edit_rating_comment);
    }

    @Override
    public void showCommentDialog(String comment) {
        // comment becomes the field's starting text; if it is null, CommentPresenter shows nothing
        // and the field starts empty.
        CommentDialogFragment dialog = CommentDialogFragment.FACTORY.newInstance(comment);
        // The target fragment is how the dialog finds this fragment as its CommentListener on
        // dismissal; without it the typed text never reaches submitComment.
        dialog.setTargetFragment(this, 0);
        dialog.show(requireFragmentManager(), dialog.getTag());
    }


    @Override
    public void showGooglePlayRedirectMessage() {
        Toast.makeText(getContext(), R.string.rate_in_google_play_message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each handler captures the presenter returned at this moment, so the presenter field must
        // already be bound when the view is created; a click then calls the matching presenter
        // method.
        View ratingBadButton = getView().findViewById(ResourceIds.ratingBadButton);
        ViewExtensionsKt.setOnClick(ratingBadButton, new BadRatingClickHandler(getPresenter()));

        View ratingSoSoButton = getView().findViewById(ResourceIds.ratingSoSoButton);
        ViewExtensionsKt.setOnClick(ratingSoSoButton, new SoSoRatingClickHandler(getPresenter()));

        View ratingGoodButton = getView().findViewById(ResourceIds.ratingGoodButton);
        ViewExtensionsKt.setOnClick(ratingGoodButton, new GoodRatingClickHandler(getPresenter()));

        View ratingCommentButton = getView().findViewById(ResourceIds.ratingCommentButton);
        ViewExtensionsKt.setOnClickCompat(ratingCommentButton, new CommentClickHandler(getPresenter()));

        View leaveTipButton = getView().findViewById(ResourceIds.leaveTipButton);
        ViewExtensionsKt.setOnClick(leaveTipButton, new LeaveTipClickHandler(getPresenter()));
    }

    @Override
    public void submitComment(String comment) {
        // CommentDialogFragment calls this on dismissal with the raw text of the field, which may
        // be empty.
        getPresenter().onCommentSubmitted(comment);
    }

    public static final class RatingFactory {
        static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
        static final String EXTRA_EMPLOYEE = "EXTRA_EMPLOYEE";
        static final String EXTRA_IS_PICKER = "EXTRA_IS_PICKER";
        static final String EXTRA_ORDER_PRICE = "EXTRA_ORDER_PRICE";

        private RatingFactory() {
        }

        /**
         * All four values go into the argument bundle, which the platform keeps when it re-creates
         * the fragment, so createPresenter can still read them later.
         */
        public final RatingFragment newInstance(long orderId, Employee employee, boolean isPicker, double orderPrice) {
            RatingFragment _fragment = new RatingFragment();
            Bundle _args = new Bundle();
            _args.putLong(EXTRA_ORDER_ID, orderId);
            // A null employee is stored as null here but makes createPresenter throw later.
            _args.putParcelable(EXTRA_EMPLOYEE, employee);
            _args.putBoolean(EXTRA_IS_PICKER, isPicker);
            _args.putDouble(EXTRA_ORDER_PRICE, orderPrice);
            _fragment.setArguments(_args);
            Unit unit = Unit.INSTANCE;
            return _fragment;
        }

    }
}
