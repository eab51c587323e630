/*
 * Shows a checkout header title and reports taps on it as content-free events. bindState copies
 * the TitledHeader's title into the titleView text view. The optional PublishSubject, set through
 * setMissClickSubject, gets one new Object per tap on the parentHeaderView target while the view
 * is attached. On detach that target's action becomes a shared do-nothing instance before the
 * superclass detach runs.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.checkout.header.TitledHeader;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CheckoutHeaderView extends FrameLayout {
    /**
     * Null until set; a null subject makes taps emit nothing, without error.
     */
    private PublishSubject<Object> missClickSubject;

    /**
     * Reads the subject through the getter at tap time, so a subject set after attachment still
     * receives taps.
     */
    final class HeaderClickAction extends Lambda<Unit> implements Function0<Unit> {
        HeaderClickAction() {
            super(0);
        }

        public final void notifyMissClick() {
            PublishSubject<Object> missClickSubject = CheckoutHeaderView.this.getMissClickSubject();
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

    public CheckoutHeaderView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet and sets the style to 0, the same as calling the
        // three-argument constructor with 0.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Looks up titleView on every call; titledHeader must be non-null because getTitle is called
     * on it directly.
     */
    public final void bindState(TitledHeader titledHeader) {
        TextView textView = findViewById(ResourceIds.titleView);
        ViewExtensionsKt.setTextValue(textView, titledHeader.getTitle());
    }

    public final PublishSubject<Object> getMissClickSubject() {
        return this.missClickSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CheckoutHeaderView checkoutHeaderView = findViewById(ResourceIds.parentHeaderView);
        ViewExtensionsKt.setOnClick(checkoutHeaderView, new HeaderClickAction());
    }

    @Override
    protected void onDetachedFromWindow() {
        CheckoutHeaderView checkoutHeaderView = findViewById(ResourceIds.parentHeaderView);
        ViewExtensionsKt.setOnClick(checkoutHeaderView, HeaderParentDetachNoOp.INSTANCE);
        super.onDetachedFromWindow();
    }

    public final void setMissClickSubject(PublishSubject<Object> missClickSubject) {
        this.missClickSubject = missClickSubject;
    }

    public CheckoutHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Bits 2 and 4 of the mask replace the attribute set and the style with their defaults.
    public CheckoutHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
