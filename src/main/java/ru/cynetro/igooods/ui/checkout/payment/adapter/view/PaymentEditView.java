/*
 * A row with a title and an editable short-change field that reports every edit of the field's
 * text to the payment callback. One watcher instance is added when the view is attached to a
 * window and removed when it is detached. As a result, only edits made while the view is on screen
 * reach the callback. bind writes the title and short-change text and never touches the callback.
 */
package ru.cynetro.igooods.ui.checkout.payment.adapter.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.payment2.PaymentActions;
import ru.cynetro.igooods.payment.list.data.PaymentEditData;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.text.SimpleTextWatcher;

public final class PaymentEditView extends ConstraintLayout {
    // Forwards the entered short change text to the payment callback.
    private final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // A null Editable is skipped, but empty text is still reported as an empty string.
            if (editable != null) {
                PaymentActions paymentCallback = PaymentEditView.this.getPaymentCallback();
                if (paymentCallback != null) {
                    // Reads the callback at edit time, so a later setPaymentCallback takes effect
                    // without re-registering the watcher.
                    paymentCallback.applyShortChange(editable.toString());
                }
            }
        }
    };
    /**
     * While null, edits are dropped silently.
     */
    private PaymentActions paymentCallback;

    /**
     * The shown text comes from the data each time, so a reused row shows the new item's short
     * change rather than the previous input.
     */
    public final void bind(PaymentEditData paymentEditData) {
        Intrinsics.checkNotNullParameter(paymentEditData, "data");
        TextView textView = (TextView) findViewById(ResourceIds.titleView);
        Intrinsics.checkNotNullExpressionValue(textView, "titleView");
        ViewExtensionsKt.setTextValue(textView, paymentEditData.getTitle());
        EditText editText = (EditText) findViewById(ResourceIds.shortChangeView);
        Intrinsics.checkNotNullExpressionValue(editText, "shortChangeView");
        ViewExtensionsKt.setTextValue(editText, paymentEditData.getShortChange());
    }

    public final PaymentActions getPaymentCallback() {
        return this.paymentCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        // Attach and detach come in pairs, so the same watcher is not added twice.
        super.onAttachedToWindow();
        ((EditText) findViewById(ResourceIds.shortChangeView)).addTextChangedListener(this.textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((EditText) findViewById(ResourceIds.shortChangeView)).removeTextChangedListener(this.textWatcher);
    }

    public final void setPaymentCallback(PaymentActions paymentActions) {
        this.paymentCallback = paymentActions;
    }

    /**
     * Only the context is checked for null; the attribute set may be null.
     */
    public PaymentEditView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public PaymentEditView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask sets a null attribute set and bit 4 sets style 0; mask 4 keeps the
        // attribute set and uses style 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public PaymentEditView(Context context, AttributeSet attributeSet) {
        // Passes mask 4, keeping the given attribute set with default style 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
