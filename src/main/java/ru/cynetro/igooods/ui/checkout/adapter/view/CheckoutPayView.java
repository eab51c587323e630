/*
 * Drives the checkout confirm-order button. bindState puts the PayTitled title on the
 * confirmOrderView button. Taps are forwarded to an optional RetryListener and an optional
 * PublishSubject, both held in fields set through setters. While attached, a button tap calls
 * onRetry and then emits a new Object into the subject, and a tap on the parentPayView target only
 * emits. Detaching swaps both actions for shared do-nothing singletons before the superclass
 * detach runs. The actions read the fields when tapped, so the setters can be called in any order
 * relative to attachment.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.checkout.form.view.RetryListener;
import ru.cynetro.igooods.checkout.pay.PayTitled;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CheckoutPayView extends FrameLayout {
    /**
     * When null, a button tap skips onRetry but still emits into the subject.
     */
    private RetryListener checkoutPayCallback;
    private PublishSubject<Object> missClickSubject;

    /**
     * The listener runs before onNext, so subscribers see the event after onRetry has returned.
     */
    final class PayClickAction extends Lambda<Unit> implements Function0<Unit> {
        PayClickAction() {
            super(0);
        }

        public final void invokeCallbacks() {
            RetryListener checkoutPayCallback = CheckoutPayView.this.getCheckoutPayCallback();
            if (checkoutPayCallback != null) {
                checkoutPayCallback.onRetry();
            }
            PublishSubject<Object> missClickSubject = CheckoutPayView.this.getMissClickSubject();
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
     * Only emits into the subject; the retry listener is never called for this target.
     */
    final class PayParentMissClickAction extends Lambda<Unit> implements Function0<Unit> {
        PayParentMissClickAction() {
            super(0);
        }

        public final void notifyMissClick() {
            PublishSubject<Object> missClickSubject = CheckoutPayView.this.getMissClickSubject();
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

    public CheckoutPayView(Context context, AttributeSet attributeSet) {
        // With mask 4, 4 & 2 is 0 so attributeSet is kept, and 4 & 4 is nonzero so the style is 0.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Called for each new state; payTitled must be non-null because getTitle is called on it
     * directly.
     */
    public final void bindState(PayTitled payTitled) {
        Button button = findViewById(ResourceIds.confirmOrderView);
        ViewExtensionsKt.setTextValue(button, payTitled.getTitle());
    }

    public final RetryListener getCheckoutPayCallback() {
        return this.checkoutPayCallback;
    }

    public final PublishSubject<Object> getMissClickSubject() {
        return this.missClickSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Button button = findViewById(ResourceIds.confirmOrderView);
        ViewExtensionsKt.setOnClickCompat(button, new PayClickAction());
        CheckoutPayView checkoutPayView = findViewById(ResourceIds.parentPayView);
        ViewExtensionsKt.setOnClick(checkoutPayView, new PayParentMissClickAction());
    }

    @Override
    protected void onDetachedFromWindow() {
        Button button = findViewById(ResourceIds.confirmOrderView);
        ViewExtensionsKt.setOnClick(button, PayButtonDetachNoOp.INSTANCE);
        CheckoutPayView checkoutPayView = findViewById(ResourceIds.parentPayView);
        ViewExtensionsKt.setOnClick(checkoutPayView, PayParentDetachNoOp.INSTANCE);
        super.onDetachedFromWindow();
    }

    public final void setCheckoutPayCallback(RetryListener retryListener) {
        this.checkoutPayCallback = retryListener;
    }

    public final void setMissClickSubject(PublishSubject<Object> missClickSubject) {
        this.missClickSubject = missClickSubject;
    }

    public CheckoutPayView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits 2 and 4 of the mask replace the attribute set and the style with their defaults.
    public CheckoutPayView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
