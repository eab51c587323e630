/*
 * Serves the checkout extras row. The constructor passes the step listener, the miss-click
 * listener, the shared miss-click subject and two link strings to the CheckoutExtraView. bind
 * feeds the view an InputItem made from the item's data and the stored resource provider.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.form.view.CheckoutStepListener;
import ru.cynetro.igooods.checkout.form.view.ViewClickListener;
import ru.cynetro.igooods.checkout.input.InputItem;
import ru.cynetro.igooods.checkout.item.CheckoutExtra;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutExtraView;

public final class ExtraViewHolder extends RecyclerView.ViewHolder {
    private final ResourceProvider resourceManager;

    /**
     * serviceLink and agentLink are the only parameters without a null check; they reach the
     * view's setters as given, including null.
     */
    public ExtraViewHolder(View itemView, ResourceProvider resourceManager, CheckoutStepListener _checkoutExtraCallback, ViewClickListener _checkoutMissClickCallback, PublishSubject<Object> _missClickSubject, String serviceLink, String agentLink) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(_checkoutExtraCallback, "_checkoutExtraCallback");
        Intrinsics.checkNotNullParameter(_checkoutMissClickCallback, "_checkoutMissClickCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        this.resourceManager = resourceManager;
        // Requires a CheckoutExtraView as itemView; any other view type throws on this cast.
        CheckoutExtraView view = (CheckoutExtraView) itemView;
        view.setCheckoutExtraCallback(_checkoutExtraCallback);
        view.setCheckoutMissClickCallback(_checkoutMissClickCallback);
        view.setMissClickSubject(_missClickSubject);
        view.setServiceLink(serviceLink);
        view.setAgentLink(agentLink);
    }

    public final void bind(CheckoutExtra checkoutExtra) {
        Intrinsics.checkNotNullParameter(checkoutExtra, "checkoutExtra");
        CheckoutExtraView checkoutExtraView = (CheckoutExtraView) this.itemView;
        // The InputItem is rebuilt on each bind from getData() and the provider kept in the field.
        checkoutExtraView.bindState(new InputItem(checkoutExtra.getData(), this.resourceManager));
    }
}
