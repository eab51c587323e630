/*
 * A selectable payment-option row. bind stores the option's type and card and fills the title,
 * subtitle, radio state and icon from the data. While the view is attached to a window, a radio
 * listener reports each check to the payment callback as a PaymentTypeWrapper. The wrapper is
 * built from the stored fields, so it carries whatever the latest bind set. Detaching removes that
 * listener, so checks made while the view is off-window are not reported.
 */
package ru.cynetro.igooods.ui.checkout.payment.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.card.Card;
import ru.cynetro.igooods.model.payment.PaymentType;
import ru.cynetro.igooods.model.payment.PaymentTypeWrapper;
import ru.cynetro.igooods.payment2.PaymentActions;
import ru.cynetro.igooods.payment.list.data.PaymentChooseData;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class PaymentChooseView extends ConstraintLayout {
    /**
     * Set by bind; while null, checks are not reported.
     */
    private PaymentType paymentType;
    /**
     * Card from the last bind, passed as-is into the reported wrapper and possibly null.
     */
    private Card payload;
    private PaymentActions paymentCallback;

    /**
     * Only GOOGLE_PAY shows the mark. Any other type clears the image with resource 0 and sets
     * visibility 8 (GONE), so an earlier Google Pay icon cannot stay on a reused view and the icon
     * takes no space.
     */
    private final void bindPaymentIcon(PaymentChooseData paymentChooseData) {
        PaymentType paymentType = paymentChooseData.getPaymentType();
        PaymentType googlePay = PaymentType.GOOGLE_PAY;
        if (paymentType == googlePay) {
            ((ImageView) findViewById(ResourceIds.paymentIconView)).setImageResource(R.drawable.ic_google_pay_mark);
            ((ImageView) findViewById(ResourceIds.paymentIconView)).setVisibility(0);
        } else {
            ((ImageView) findViewById(ResourceIds.paymentIconView)).setImageResource(0);
            ((ImageView) findViewById(ResourceIds.paymentIconView)).setVisibility(8);
        }
    }

    /**
     * Reports only when the radio becomes checked. Nothing is sent before bind
     * has set a type or while no callback is set. The card may be null.
     */
    private static final void notifyCheckedChange(PaymentChooseView paymentChooseView, CompoundButton compoundButton, boolean isChecked) {
        PaymentActions paymentCallback;
        Intrinsics.checkNotNullParameter(paymentChooseView, "this$0");
        PaymentType paymentType = paymentChooseView.paymentType;
        // The callback is read through the getter at the moment of the change, so a callback set
        // after attach is still used; unchecking (isChecked false) is never reported.
        if (isChecked && paymentType != null && (paymentCallback = paymentChooseView.getPaymentCallback()) != null) {
            paymentCallback.addCard(new PaymentTypeWrapper(paymentType, paymentChooseView.payload));
        }
    }

    public final void bind(PaymentChooseData paymentChooseData) {
        Intrinsics.checkNotNullParameter(paymentChooseData, "data");
        // The type and card are stored before the radio is set further down, so if that setChecked
        // fires the listener while attached, the report already uses this bind's values rather
        // than the previous ones.
        this.paymentType = paymentChooseData.getPaymentType();
        this.payload = paymentChooseData.getCard();
        TextView textView = (TextView) findViewById(ResourceIds.titleView);
        Intrinsics.checkNotNullExpressionValue(textView, "titleView");
        ViewExtensionsKt.setTextValue(textView, paymentChooseData.getTitle());
        TextView textView2 = (TextView) findViewById(ResourceIds.subtitleView);
        Intrinsics.checkNotNullExpressionValue(textView2, "subtitleView");
        ViewExtensionsKt.setTextValue(textView2, paymentChooseData.getSubtitle());
        ((MaterialRadioButton) findViewById(ResourceIds.radioButton)).setChecked(paymentChooseData.isChecked());
        bindPaymentIcon(paymentChooseData);
    }

    /**
     * May be null, in which case checked changes are dropped.
     */
    public final PaymentActions getPaymentCallback() {
        return this.paymentCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        // The lambda captures this reference so the static handler can read the view's current
        // fields.
        PaymentChooseView paymentChooseView = this;
        // The listener is installed on every attach, replacing any listener the radio already had,
        // so repeated attach cycles do not stack reports.
        super.onAttachedToWindow();
        ((MaterialRadioButton) findViewById(ResourceIds.radioButton)).setOnCheckedChangeListener(
                (compoundButton, isChecked) -> notifyCheckedChange(paymentChooseView, compoundButton, isChecked));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the listener means radio changes made by bind while detached, for example
        // during reuse, send nothing to the callback.
        super.onDetachedFromWindow();
        ((MaterialRadioButton) findViewById(ResourceIds.radioButton)).setOnCheckedChangeListener(null);
    }

    /**
     * Can be set or replaced at any time; notifyCheckedChange picks up the new value on the next
     * check.
     */
    public final void setPaymentCallback(PaymentActions paymentActions) {
        this.paymentCallback = paymentActions;
    }

    /**
     * Only the context is checked for null; the attribute set may be null.
     */
    public PaymentChooseView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The mask picks defaults: bit 2 replaces the attribute set with null and bit 4 replaces the
     * style with 0. For example, mask 4 gives (4 & 2) = 0, which keeps the attribute set, and (4 &
     * 4) = 4, which uses style 0.
     */
    public PaymentChooseView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public PaymentChooseView(Context context, AttributeSet attributeSet) {
        // Passes mask 4, so the given attribute set is kept and the default style is 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
