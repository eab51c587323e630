/*
 * Shows a delivery address in read-only form and reports taps. bindViewState copies each
 * DeliveryItemState field into child views found by id, and sets text, visibility, colors, hint
 * and error. Click actions are installed on window attach and replaced with shared no-op actions
 * on detach. Taps on the address and comment targets call the optional CheckoutInputListener, and
 * every tap, parent included, emits on the optional missClickSubject.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.checkout.delivery.DeliveryItemState;
import ru.cynetro.igooods.checkout.form.view.CheckoutInputListener;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CheckoutAddressReadOnlyView extends FrameLayout {
	/**
	 * Receives a new Object on each tap of the address, comment or parent target; null means
	 * nothing is emitted.
	 */
	private PublishSubject<Object> missClickSubject;
	/**
	 * When null, address and comment taps only emit on missClickSubject.
	 */
	private CheckoutInputListener checkoutAddressCallback;

	public CheckoutAddressReadOnlyView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CheckoutAddressReadOnlyView(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Each view is looked up by id on every call, so all listed ids must exist in the inflated
	 * content, and addressExtraLayout must be a TextInputLayout for the casts below.
	 */
	public final void bindViewState(final DeliveryItemState viewState) {
		TextView addressView = findViewById(ResourceIds.addressView);
		ViewExtensionsKt.setTextValue(addressView, viewState.getTitle());
		TextInputEditText extraAddressView = findViewById(ResourceIds.extraAddressView);

		// The value appears twice: in the editable field, whose layout follows getValueVisibility,
		// and in the read-only text below, whose title, text and divider follow
		// getEmptyVisibility.
		ViewExtensionsKt.setTextValue(extraAddressView, viewState.getValue());

		findViewById(ResourceIds.addressExtraLayout).setVisibility(viewState.getValueVisibility());
		TextView extraAddressTextView = findViewById(ResourceIds.extraAddressTextView);
		ViewExtensionsKt.setTextValue(extraAddressTextView, viewState.getValue());
		findViewById(ResourceIds.extraAddressTitleTextView).setVisibility(viewState.getEmptyVisibility());
		findViewById(ResourceIds.extraAddressTextView).setVisibility(viewState.getEmptyVisibility());
		findViewById(ResourceIds.multiNodeDivider).setVisibility(viewState.getEmptyVisibility());

		TextInputEditText commentView = findViewById(ResourceIds.commentView);
		// The subtitle is handled the same way: the editable layout follows getSubtitleVisibility,
		// while the read-only title, text and divider follow getClearButtonVisibility.
		ViewExtensionsKt.setTextValue(commentView, viewState.getSubtitle());
		findViewById(ResourceIds.commentLayout).setVisibility(viewState.getSubtitleVisibility());
		TextView commentTextView = findViewById(ResourceIds.commentTextView);
		ViewExtensionsKt.setTextValue(commentTextView, viewState.getSubtitle());
		findViewById(ResourceIds.commentTitle).setVisibility(viewState.getClearButtonVisibility());
		findViewById(ResourceIds.commentTextView).setVisibility(viewState.getClearButtonVisibility());
		findViewById(ResourceIds.commentDivider).setVisibility(viewState.getClearButtonVisibility());

		((TextInputLayout) findViewById(ResourceIds.addressExtraLayout)).setHint(viewState.getPlaceholder());
		TextView extraAddressTitleTextView = findViewById(ResourceIds.extraAddressTitleTextView);
		ViewExtensionsKt.setTextValue(extraAddressTitleTextView, viewState.getPlaceholder());

		findViewById(ResourceIds.elevatorCostLayout).setVisibility(viewState.getVisibility());
		TextView elevatorInfoView = findViewById(ResourceIds.elevatorInfoView);
		ViewExtensionsKt.setTextValue(elevatorInfoView, viewState.getPriceText());

		// The error text's visibility comes from getHintVisibility and its text from
		// getFillMessage.
		findViewById(ResourceIds.errorTextView).setVisibility(viewState.getHintVisibility());
		TextView errorTextView = findViewById(ResourceIds.errorTextView);
		ViewExtensionsKt.setTextValue(errorTextView, viewState.getFillMessage());
		// The divider shown with the read-only value is colored with getValueColor.
		findViewById(ResourceIds.multiNodeDivider).setBackgroundColor(viewState.getValueColor());
		((TextView) findViewById(ResourceIds.extraAddressTitleTextView)).setTextColor(viewState.getTitleColor());
		((TextInputLayout) findViewById(ResourceIds.addressExtraLayout)).setError(viewState.getErrorText());
	}

	/**
	 * Fresh action objects are installed on every attach; their getters read the callback and
	 * subject at tap time, so setters called after attach still take effect.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		View addressClickableView = findViewById(ResourceIds.addressClickableView);
		ViewExtensionsKt.setOnClickCompat(addressClickableView, new AddressClickAction());
		View commentClickableView = findViewById(ResourceIds.commentClickableView);
		ViewExtensionsKt.setOnClickCompat(commentClickableView, new CommentClickAction());
		// The parent target is found by id in this view and is typed as
		// CheckoutAddressReadOnlyView; its tap only emits on missClickSubject.
		final CheckoutAddressReadOnlyView parentAddressView = findViewById(ResourceIds.parentAddressView);
		ViewExtensionsKt.setOnClick(parentAddressView, new ParentClickAction());
	}

	/**
	 * Handlers are swapped for no-op singletons before the base detach, so a tap after detach runs
	 * nothing and the three targets no longer hold this view's inner actions.
	 */
	@Override
	protected void onDetachedFromWindow() {
		View addressClickableView = findViewById(ResourceIds.addressClickableView);
		ViewExtensionsKt.setOnClick(addressClickableView, ClickNoOpAddress.INSTANCE);
		View commentClickableView = findViewById(ResourceIds.commentClickableView);
		ViewExtensionsKt.setOnClick(commentClickableView, ClickNoOpComment.INSTANCE);
		final CheckoutAddressReadOnlyView parentAddressView = findViewById(ResourceIds.parentAddressView);
		ViewExtensionsKt.setOnClick(parentAddressView, ClickNoOpParent.INSTANCE);
		super.onDetachedFromWindow();
	}

	public final CheckoutInputListener getCheckoutAddressCallback() {
		return checkoutAddressCallback;
	}

	public final void setCheckoutAddressCallback(CheckoutInputListener checkoutAddressCallback) {
		this.checkoutAddressCallback = checkoutAddressCallback;
	}

	public final PublishSubject<Object> getMissClickSubject() {
		return missClickSubject;
	}

	public final void setMissClickSubject(PublishSubject<Object> missClickSubject) {
		this.missClickSubject = missClickSubject;
	}

	private final class AddressClickAction extends Lambda<Unit> implements Function0<Unit> {
		AddressClickAction() {
			super(0);
		}

		/**
		 * Calls openMapScreen first and then emits on the subject; each step is skipped when its
		 * target is null.
		 */
		public final void invokeAddressCallback() {
			if (getCheckoutAddressCallback() != null) {
				getCheckoutAddressCallback().openMapScreen();
			}
			if (getMissClickSubject() != null) {
				getMissClickSubject().onNext(new Object());
			}
		}

		@Override
		public Unit invoke() {
			this.invokeAddressCallback();
			return Unit.INSTANCE;
		}
	}

	private final class CommentClickAction extends Lambda<Unit> implements Function0<Unit> {
		CommentClickAction() {
			super(0);
		}

		/**
		 * Calls openNoteEditor first and then emits on the subject; each step is skipped when its
		 * target is null.
		 */
		public final void invokeCommentCallback() {
			if (getCheckoutAddressCallback() != null) {
				getCheckoutAddressCallback().openNoteEditor();
			}
			if (getMissClickSubject() != null) {
				getMissClickSubject().onNext(new Object());
			}
		}

		@Override
		public Unit invoke() {
			this.invokeCommentCallback();
			return Unit.INSTANCE;
		}
	}

	private final class ParentClickAction extends Lambda<Unit> implements Function0<Unit> {
		ParentClickAction() {
			super(0);
		}

		/**
		 * Only emits on the subject; the listener is not used for parent taps.
		 */
		public final void invokeParentCallback() {
			if (getMissClickSubject() != null) {
				getMissClickSubject().onNext(new Object());
			}
		}

		@Override
		public Unit invoke() {
			this.invokeParentCallback();
			return Unit.INSTANCE;
		}
	}
}
