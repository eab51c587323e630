/*
 * A header row whose only behaviour is showing the title from the bound data; it has no callbacks
 * and no stored state.
 */
package ru.cynetro.igooods.ui.checkout.payment.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.payment.list.data.PaymentHeaderData;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class PaymentHeaderView extends FrameLayout {
    /**
     * The title is set fresh on every bind, so a reused header shows only the latest data.
     */
    public final void bind(PaymentHeaderData paymentHeaderData) {
        Intrinsics.checkNotNullParameter(paymentHeaderData, "data");
        TextView textView = (TextView) findViewById(ResourceIds.titleView);
        Intrinsics.checkNotNullExpressionValue(textView, "titleView");
        ViewExtensionsKt.setTextValue(textView, paymentHeaderData.getTitle());
    }

    public PaymentHeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public PaymentHeaderView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask sets a null attribute set and bit 4 sets style 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public PaymentHeaderView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and defaults the style to 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
