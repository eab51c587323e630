/*
 * Binds the read-only replacement-product row. The constructor gives the
 * CheckoutReplacementProductReadOnlyView the replacement listener host and the shared miss-click
 * subject. bind turns the item's data into a ReplacementProductInfo, which picks a text string by
 * substitution policy through the stored resource provider.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.form.view.CheckoutListenerHost;
import ru.cynetro.igooods.checkout.item.CheckoutReplacementProductReadOnly;
import ru.cynetro.igooods.checkout.model.replacement.ReplacementProductInfo;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutReplacementProductReadOnlyView;

public final class ReplacementProductReadOnlyViewHolder extends RecyclerView.ViewHolder {
    /**
     * ReplacementProductInfo needs this to look up the policy text on each bind.
     */
    private final ResourceProvider resourceManager;

    public ReplacementProductReadOnlyViewHolder(View itemView, ResourceProvider resourceManager, CheckoutListenerHost _checkoutReplacementCallback, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(_checkoutReplacementCallback, "_checkoutReplacementCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        this.resourceManager = resourceManager;
        // Requires itemView to be a CheckoutReplacementProductReadOnlyView; the cast throws
        // otherwise.
        CheckoutReplacementProductReadOnlyView view = (CheckoutReplacementProductReadOnlyView) itemView;
        view.setCheckoutReplacementCallback(_checkoutReplacementCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutReplacementProductReadOnly checkoutReplacementProductReadOnly) {
        Intrinsics.checkNotNullParameter(checkoutReplacementProductReadOnly, "checkoutReplacementProductReadOnly");
        CheckoutReplacementProductReadOnlyView checkoutReplacementProductReadOnlyView = (CheckoutReplacementProductReadOnlyView) this.itemView;
        // ReplacementProductInfo resolves its string in its constructor, so the resource lookup
        // happens on every bind. A policy outside the four cases it handles makes bind throw.
        checkoutReplacementProductReadOnlyView.bindReplacementState(new ReplacementProductInfo(checkoutReplacementProductReadOnly.getData(), this.resourceManager));
    }
}
