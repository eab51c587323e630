/*
 * Binds the editable replacement-product row. The constructor attaches the replacement listener
 * host and the shared miss-click subject. bind passes the view a CheckoutDataInfo built from the
 * item's data, then sets the row's background drawable and the padding of its inner
 * ConstraintLayout. Unlike the read-only holder it needs no resource provider, because
 * CheckoutDataInfo takes its strings straight from the data.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.checkout.form.view.CheckoutListenerHost;
import ru.cynetro.igooods.checkout.item.CheckoutReplacementProduct;
import ru.cynetro.igooods.checkout.model.replacement.CheckoutDataInfo;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutReplacementProductView;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class ReplacementProductViewHolder extends RecyclerView.ViewHolder {
    public ReplacementProductViewHolder(View itemView, CheckoutListenerHost _checkoutReplacementCallback, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(_checkoutReplacementCallback, "_checkoutReplacementCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        // itemView must be a CheckoutReplacementProductView; the cast throws otherwise.
        CheckoutReplacementProductView view = (CheckoutReplacementProductView) itemView;
        view.setCheckoutReplacementCallback(_checkoutReplacementCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutReplacementProduct checkoutReplacementProduct) {
        Intrinsics.checkNotNullParameter(checkoutReplacementProduct, "checkoutReplacementProduct");
        CheckoutReplacementProductView checkoutReplacementProductView = (CheckoutReplacementProductView) this.itemView;
        checkoutReplacementProductView.bindReplacementState(new CheckoutDataInfo(checkoutReplacementProduct.getData()));
        // The background is reset on every bind from a fixed drawable resource id, using the row
        // view's own context. The next line requires a ConstraintLayout with id
        // replacementProductLayout inside the row; it pads it with dpToPx(24) on the left, top and
        // right and dpToPx(32) at the bottom, following setPadding's left, top, right, bottom
        // order.
        checkoutReplacementProductView.setBackground(ContextCompat.getDrawable(((CheckoutReplacementProductView) this.itemView).getContext(), 2131165288));
        ((ConstraintLayout) checkoutReplacementProductView.findViewById(ResourceIds.replacementProductLayout)).setPadding(ViewExtensionsKt.dpToPx(24), ViewExtensionsKt.dpToPx(24), ViewExtensionsKt.dpToPx(24), ViewExtensionsKt.dpToPx(32));
    }
}
