package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.c.e0.b_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.checkout.delivery.CheckoutAddressViewModel;
import ru.cynetro.igooods.checkout.form.view.CheckoutInputListener;
import ru.cynetro.igooods.checkout.form.view.ViewClickListener;
import ru.cynetro.igooods.checkout.item.CheckoutAddress;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutAddressView;

/**
 * Holder for the editable address row. Listeners are attached once per holder, not once per bind,
 * so a recycled view is not wired twice.
 */
public final class AddressViewHolder extends RecyclerView.ViewHolder {
    private final ResourceProvider resourceManager;

    public AddressViewHolder(View itemView, ResourceProvider resourceManager, CheckoutInputListener _checkoutAddressCallback, ViewClickListener _checkoutMissClickCallback, b_2<Object> _missClickSubject) {
        k_2.g(itemView, "itemView");
        k_2.g(resourceManager, "resourceManager");
        k_2.g(_checkoutAddressCallback, "_checkoutAddressCallback");
        k_2.g(_checkoutMissClickCallback, "_checkoutMissClickCallback");
        k_2.g(_missClickSubject, "_missClickSubject");
        super(itemView);
        this.resourceManager = resourceManager;
        // The layout for this view type must inflate a CheckoutAddressView, or this cast fails
        // when the holder is created.
        CheckoutAddressView view = (CheckoutAddressView) itemView;
        view.setCheckoutAddressCallback(_checkoutAddressCallback);
        view.setCheckoutMissClickCallback(_checkoutMissClickCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutAddress checkoutAddress) {
        k_2.g(checkoutAddress, "checkoutAddress");
        CheckoutAddressView checkoutAddressView = (CheckoutAddressView) this.itemView;
        // Each bind creates a new view model from the item data and the stored resourceManager.
        checkoutAddressView.render(new CheckoutAddressViewModel(checkoutAddress.getData(), this.resourceManager));
    }
}
