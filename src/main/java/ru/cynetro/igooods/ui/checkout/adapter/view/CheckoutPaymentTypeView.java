/*
 * Renders the chosen payment method on the checkout screen and turns taps into callbacks.
 * bindState fills three text views from an AddressState (title, short code and subtitle) and sets
 * the subtitle view's visibility from the same state. While attached, a tap on
 * paymentTypeClickView calls the optional BackListener's onBack and then emits a new Object into
 * the optional PublishSubject. A tap on the parentPaymentView target only emits. On detach both
 * targets get shared do-nothing actions before the superclass detach runs.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.checkout.address.AddressState;
import ru.cynetro.igooods.checkout.form.view.BackListener;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CheckoutPaymentTypeView extends FrameLayout {
    /**
     * Null until setCheckoutPaymentTypeCallback runs; when null, a tap still emits into the
     * subject but onBack is skipped.
     */
    private BackListener checkoutPaymentTypeCallback;
    private PublishSubject<Object> missClickSubject;

    /**
     * Reads both fields through the getters when tapped, so listeners set after attachment are
     * still used.
     */
    final class PaymentTypeClickAction extends Lambda<Unit> implements Function0<Unit> {
        PaymentTypeClickAction() {
            super(0);
        }

        /**
         * onBack returns before the subject emits, so subscribers see the event only after the
         * back listener has run.
         */
        public final void invokeCallbacks() {
            BackListener checkoutPaymentTypeCallback = CheckoutPaymentTypeView.this.getCheckoutPaymentTypeCallback();
            if (checkoutPaymentTypeCallback != null) {
                checkoutPaymentTypeCallback.onBack();
            }
            PublishSubject<Object> missClickSubject = CheckoutPaymentTypeView.this.getMissClickSubject();
            if (missClickSubject != null) {
                missClickSubject.onNext(new Object());
            }
        }

        @Override
        public Unit invoke() {
            invokeCallbacks();
            return Unit.INSTANCE;
        }
    }

    /**
     * Emits only into the subject; onBack is never called for the parent target.
     */
    final class PaymentTypeParentMissClickAction extends Lambda<Unit> implements Function0<Unit> {
        PaymentTypeParentMissClickAction() {
            super(0);
        }

        public final void notifyMissClick() {
            PublishSubject<Object> missClickSubject = CheckoutPaymentTypeView.this.getMissClickSubject();
            if (missClickSubject != null) {
                missClickSubject.onNext(new Object());
            }
        }

        @Override
        public Unit invoke() {
            notifyMissClick();
            return Unit.INSTANCE;
        }
    }

    public CheckoutPaymentTypeView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet (4 & 2 is 0) and replaces the style with 0 (4 & 4 is 4).
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * addressState must be non-null because its getters are called directly; each call looks up
     * the views again rather than caching them.
     */
    public final void bindState(AddressState addressState) {
        TextView textView = findViewById(ResourceIds.paymentTypeView);
        ViewExtensionsKt.setTextValue(textView, addressState.getTitle());
        TextView textView2 = findViewById(ResourceIds.paymentPanView);
        ViewExtensionsKt.setTextValue(textView2, addressState.getShortCode());
        TextView textView3 = findViewById(ResourceIds.paymentTypeInfoView);
        ViewExtensionsKt.setTextValue(textView3, addressState.getSubtitle());
        // The int from getSubtitleVisibility goes straight to setVisibility, so it must be
        // View.VISIBLE, View.INVISIBLE or View.GONE; the text is set above even when the view ends
        // up hidden.
        findViewById(ResourceIds.paymentTypeInfoView).setVisibility(addressState.getSubtitleVisibility());
    }

    public final BackListener getCheckoutPaymentTypeCallback() {
        return this.checkoutPaymentTypeCallback;
    }

    public final PublishSubject<Object> getMissClickSubject() {
        return this.missClickSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View paymentTypeClickView = findViewById(ResourceIds.paymentTypeClickView);
        ViewExtensionsKt.setOnClickCompat(paymentTypeClickView, new PaymentTypeClickAction());
        CheckoutPaymentTypeView checkoutPaymentTypeView = findViewById(ResourceIds.parentPaymentView);
        ViewExtensionsKt.setOnClick(checkoutPaymentTypeView, new PaymentTypeParentMissClickAction());
    }

    @Override
    protected void onDetachedFromWindow() {
        View paymentTypeClickView = findViewById(ResourceIds.paymentTypeClickView);
        // The do-nothing singletons capture nothing from this view, unlike the attach-time
        // inner-class actions.
        ViewExtensionsKt.setOnClick(paymentTypeClickView, PaymentTypeDetachNoOp.INSTANCE);
        CheckoutPaymentTypeView checkoutPaymentTypeView = findViewById(ResourceIds.parentPaymentView);
        ViewExtensionsKt.setOnClick(checkoutPaymentTypeView, PaymentTypeParentDetachNoOp.INSTANCE);
        super.onDetachedFromWindow();
    }

    public final void setCheckoutPaymentTypeCallback(BackListener backListener) {
        this.checkoutPaymentTypeCallback = backListener;
    }

    public final void setMissClickSubject(PublishSubject<Object> missClickSubject) {
        this.missClickSubject = missClickSubject;
    }

    public CheckoutPaymentTypeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits 2 and 4 of the mask replace the attribute set and the style with their defaults.
    public CheckoutPaymentTypeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
