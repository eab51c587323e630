/*
 * Shows the text of a replacement rule. On a tap it sends the bound rule to the callback and then
 * fires missClickSubject. bindReplacementState stores the rule in replacementType and writes its
 * text. The click action reads that field, the callback and the subject at tap time, so whichever
 * values were set last are used. The action is installed on replacementClickView on attach and
 * replaced by the shared no-op on detach.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.checkout.form.view.CheckoutListenerHost;
import ru.cynetro.igooods.checkout.model.replacement.ReplacementProductSource;
import ru.cynetro.igooods.product.SubstitutionPolicy;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

/**
 * Read-only replacement row: shows the label of the chosen rule. A tap passes the rule to
 * addListener, which opens the rule chooser, then reports a miss click. Both listeners may be
 * null. Its row layout holds no children, so the content is inflated here.
 */
public final class CheckoutReplacementProductReadOnlyView extends FrameLayout {
    /**
     * Looked up on each tap rather than at attach, so setting it after attach still takes effect.
     */
    private CheckoutListenerHost checkoutReplacementCallback;
    private PublishSubject<Object> missClickSubject;
    /**
     * Null until the first bindReplacementState. Each bind overwrites it, so a row rebound to
     * another item taps with that item's rule.
     */
    private SubstitutionPolicy replacementType;

    /**
     * Inner class, so it holds this view until detach swaps in the no-op.
     */
    final class ReplacementClickAction extends Lambda<Unit> implements Function0<Unit> {
        ReplacementClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            CheckoutListenerHost callback = CheckoutReplacementProductReadOnlyView.this.getCheckoutReplacementCallback();
            SubstitutionPolicy type = CheckoutReplacementProductReadOnlyView.this.replacementType;
            // Before the first bind there is no rule to show, so only the miss click is reported.
            if (callback != null && type != null) {
                callback.addListener(type);
            }
            // The miss click is sent after addListener, so subscribers see it once the chooser has
            // already been asked to open.
            PublishSubject<Object> missClickSubject = CheckoutReplacementProductReadOnlyView.this.getMissClickSubject();
            if (missClickSubject != null) {
                missClickSubject.onNext(new Object());
            }
            return Unit.INSTANCE;
        }
    }

    public CheckoutReplacementProductReadOnlyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CheckoutReplacementProductReadOnlyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_checkout_replacement_product_read_only_content, this, true);
    }

    public final void bindReplacementState(ReplacementProductSource state) {
        // Stored before the text is set. The shown text comes from state.getText, not from the
        // rule.
        this.replacementType = state.getReplacementType();
        TextView textView = findViewById(R.id.replacementTextView);
        ViewExtensionsKt.setTextValue(textView, state.getText());
    }

    public final CheckoutListenerHost getCheckoutReplacementCallback() {
        return this.checkoutReplacementCallback;
    }

    public final void setCheckoutReplacementCallback(CheckoutListenerHost checkoutReplacementCallback) {
        this.checkoutReplacementCallback = checkoutReplacementCallback;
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
        View clickView = findViewById(R.id.replacementClickView);
        ViewExtensionsKt.setOnClick(clickView, new ReplacementClickAction());
    }

    @Override
    protected void onDetachedFromWindow() {
        View clickView = findViewById(R.id.replacementClickView);
        // The no-op drops the reference held by ReplacementClickAction, so taps between detach and
        // the next attach do nothing.
        ViewExtensionsKt.setOnClick(clickView, HeaderParentDetachNoOp.INSTANCE);
        super.onDetachedFromWindow();
    }
}
