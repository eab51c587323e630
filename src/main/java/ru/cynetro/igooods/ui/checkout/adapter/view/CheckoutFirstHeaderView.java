/*
 * Shows the first title of the checkout list and turns any tap on the whole row into an event on
 * missClickSubject. bindState writes the item's title into the inflated title view.
 * onAttachedToWindow installs the click action, and onDetachedFromWindow swaps it for a shared
 * no-op, so taps are reported only while the view is in a window. The subject is read at tap time,
 * so a subject set after attach still receives events.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.checkout.firstheader.FirstHeaderItem;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

/**
 * Title at the top of the checkout list. Like CheckoutHeaderView, a click on it only reports to
 * missClickSubject, which may be null. Its row layout holds no children, so the title is inflated
 * here.
 */
public final class CheckoutFirstHeaderView extends FrameLayout {
    private PublishSubject<Object> missClickSubject;

    /**
     * Click action given to setOnClick. As an inner class it keeps a reference to the enclosing
     * view, which is why detach replaces it.
     */
    final class FirstHeaderClickAction extends Lambda<Unit> implements Function0<Unit> {
        FirstHeaderClickAction() {
            // Arity 0: the action takes no arguments.
            super(0);
        }

        @Override
        public Unit invoke() {
            PublishSubject<Object> missClickSubject = CheckoutFirstHeaderView.this.getMissClickSubject();
            if (missClickSubject != null) {
                // Each tap emits a new empty object, so subscribers react to the event itself, not
                // to its payload.
                missClickSubject.onNext(new Object());
            }
            return Unit.INSTANCE;
        }
    }

    public CheckoutFirstHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CheckoutFirstHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_checkout_first_header_content, this, true);
    }

    /**
     * Only the title is bound. The view is found through ResourceIds.titleView rather than an R
     * id.
     */
    public final void bindState(FirstHeaderItem firstHeaderItem) {
        TextView textView = findViewById(ResourceIds.titleView);
        ViewExtensionsKt.setTextValue(textView, firstHeaderItem.getTitle());
    }

    public final PublishSubject<Object> getMissClickSubject() {
        return this.missClickSubject;
    }

    public final void setMissClickSubject(PublishSubject<Object> missClickSubject) {
        this.missClickSubject = missClickSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new action is created on every attach, so a view that is attached again after a detach
        // gets a working listener back.
        ViewExtensionsKt.setOnClick(this, new FirstHeaderClickAction());
    }

    @Override
    protected void onDetachedFromWindow() {
        // The shared no-op replaces the action, which refers to this view.
        ViewExtensionsKt.setOnClick(this, HeaderParentDetachNoOp.INSTANCE);
        super.onDetachedFromWindow();
    }
}
