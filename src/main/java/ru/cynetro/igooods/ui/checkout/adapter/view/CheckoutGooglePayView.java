/*
 * Wires the Google Pay row of the checkout screen to two optional outside listeners, a
 * RetryListener and an RxJava PublishSubject, both injected through setters. While the view is
 * attached, a tap on the googlePayView child calls the listener's onRetry and then pushes an event
 * into the subject. A tap on the parentGooglePayView target only pushes the event. On detach both
 * targets get shared do-nothing actions before the superclass detach runs. The actions read the
 * fields at tap time, so the setters may be called before or after attachment.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.checkout.form.view.RetryListener;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CheckoutGooglePayView extends ConstraintLayout {
    /**
     * Null until setCheckoutPayCallback runs; when null, a tap skips onRetry but still emits into
     * the subject.
     */
    private RetryListener checkoutPayCallback;
    /**
     * Gets one new, content-free Object per tap on either target; when null, taps emit nothing.
     */
    private io.reactivex.subjects.PublishSubject<Object> missClickSubject;

    final class GooglePayClickAction extends Lambda<Unit> implements Function0<Unit> {
        GooglePayClickAction() {
            super(0);
        }

        /**
         * The listener runs before onNext, so subscribers see the event only after onRetry has
         * returned.
         */
        public final void invokeCallbacks() {
            RetryListener checkoutPayCallback = CheckoutGooglePayView.this.getCheckoutPayCallback();
            if (checkoutPayCallback != null) {
                checkoutPayCallback.onRetry();
            }
            io.reactivex.subjects.PublishSubject<Object> missClickSubject = CheckoutGooglePayView.this.getMissClickSubject();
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
     * Handles a tap on the parent target and never calls the retry listener.
     */
    final class GooglePayParentMissClickAction extends Lambda<Unit> implements Function0<Unit> {
        GooglePayParentMissClickAction() {
            super(0);
        }

        public final void notifyMissClick() {
            io.reactivex.subjects.PublishSubject<Object> missClickSubject = CheckoutGooglePayView.this.getMissClickSubject();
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

    public CheckoutGooglePayView(Context context, AttributeSet attributeSet) {
        // With mask 4, attributeSet is kept because 4 & 2 is 0, and the style becomes 0 because 4
        // & 4 is 4.
        this(context, attributeSet, 0, 4, null);
    }

    public final RetryListener getCheckoutPayCallback() {
        return this.checkoutPayCallback;
    }

    public final io.reactivex.subjects.PublishSubject<Object> getMissClickSubject() {
        return this.missClickSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View googlePayView = findViewById(ResourceIds.googlePayView);
        // A new action is made on each attach and holds a reference to this view through the
        // inner-class link.
        ViewExtensionsKt.setOnClickCompat(googlePayView, new GooglePayClickAction());
        CheckoutGooglePayView checkoutGooglePayView = findViewById(ResourceIds.parentGooglePayView);
        ViewExtensionsKt.setOnClick(checkoutGooglePayView, new GooglePayParentMissClickAction());
    }

    @Override
    protected void onDetachedFromWindow() {
        View googlePayView = findViewById(ResourceIds.googlePayView);
        // The shared do-nothing singletons capture nothing from this view, unlike the attach-time
        // inner-class actions.
        ViewExtensionsKt.setOnClick(googlePayView, GooglePayDetachNoOp.INSTANCE);
        CheckoutGooglePayView checkoutGooglePayView = findViewById(ResourceIds.parentGooglePayView);
        ViewExtensionsKt.setOnClick(checkoutGooglePayView, GooglePayParentDetachNoOp.INSTANCE);
        super.onDetachedFromWindow();
    }

    public final void setCheckoutPayCallback(RetryListener retryListener) {
        this.checkoutPayCallback = retryListener;
    }

    public final void setMissClickSubject(io.reactivex.subjects.PublishSubject<Object> missClickSubject) {
        this.missClickSubject = missClickSubject;
    }

    public CheckoutGooglePayView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits 2 and 4 of the mask replace the attribute set and the style with their defaults.
    public CheckoutGooglePayView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
