package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.c.e0.b_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.checkout.form.view.CheckoutStepListener;
import ru.cynetro.igooods.checkout.form.view.ViewClickListener;
import ru.cynetro.igooods.checkout.input.InputItem;
import ru.cynetro.igooods.checkout.item.CheckoutExtra;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutExtraView;

/**
 * Holder for the extras row. It also passes two link strings to the view at construction.
 */
public final class ExtraViewHolder extends RecyclerView.ViewHolder {
    private final ResourceProvider resourceManager;

    public ExtraViewHolder(View itemView, ResourceProvider resourceManager, CheckoutStepListener _checkoutExtraCallback, ViewClickListener _checkoutMissClickCallback, b_2<Object> _missClickSubject, String serviceLink, String agentLink) {
        k_2.g(itemView, "itemView");
        k_2.g(resourceManager, "resourceManager");
        k_2.g(_checkoutExtraCallback, "_checkoutExtraCallback");
        k_2.g(_checkoutMissClickCallback, "_checkoutMissClickCallback");
        k_2.g(_missClickSubject, "_missClickSubject");
        super(itemView);
        this.resourceManager = resourceManager;
        // serviceLink and agentLink are not checked like the other arguments, so a null value
        // reaches the view as given.
        CheckoutExtraView view = (CheckoutExtraView) itemView;
        view.setCheckoutExtraCallback(_checkoutExtraCallback);
        view.setCheckoutMissClickCallback(_checkoutMissClickCallback);
        view.setMissClickSubject(_missClickSubject);
        // The links are fixed for the life of the holder; bind does not change them.
        view.setServiceLink(serviceLink);
        view.setAgentLink(agentLink);
    }

    public final void bind(CheckoutExtra checkoutExtra) {
        k_2.g(checkoutExtra, "checkoutExtra");
        CheckoutExtraView checkoutExtraView = (CheckoutExtraView) this.itemView;
        // Each bind wraps the data in a new InputItem that uses the stored resourceManager.
        checkoutExtraView.bindState(new InputItem(checkoutExtra.getData(), this.resourceManager));
    }
}
