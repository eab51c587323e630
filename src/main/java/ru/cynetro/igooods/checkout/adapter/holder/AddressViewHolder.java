/*
 * Binds an editable checkout address row. The constructor attaches the address input listener, the
 * miss-click listener and the shared miss-click subject to the CheckoutAddressView once per
 * holder. bind renders a DeliveryAddressViewState built from the item's data and the stored
 * resource provider. Because the listeners are set only at construction, a recycled holder keeps
 * the same ones for every item it later shows.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.delivery.DeliveryAddressViewState;
import ru.cynetro.igooods.checkout.form.view.CheckoutInputListener;
import ru.cynetro.igooods.checkout.form.view.ViewClickListener;
import ru.cynetro.igooods.checkout.item.CheckoutAddress;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutAddressView;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    private final ResourceProvider resourceManager;

    public AddressViewHolder(View itemView, ResourceProvider resourceManager, CheckoutInputListener _checkoutAddressCallback, ViewClickListener _checkoutMissClickCallback, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(_checkoutAddressCallback, "_checkoutAddressCallback");
        Intrinsics.checkNotNullParameter(_checkoutMissClickCallback, "_checkoutMissClickCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        this.resourceManager = resourceManager;
        // Precondition: the adapter must create this holder with a CheckoutAddressView as
        // itemView, or this cast throws a ClassCastException.
        CheckoutAddressView view = (CheckoutAddressView) itemView;
        view.setCheckoutAddressCallback(_checkoutAddressCallback);
        view.setCheckoutMissClickCallback(_checkoutMissClickCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutAddress checkoutAddress) {
        Intrinsics.checkNotNullParameter(checkoutAddress, "checkoutAddress");
        CheckoutAddressView checkoutAddressView = (CheckoutAddressView) this.itemView;
        // A new state object is constructed on every bind from getData() and the provider kept in
        // the field.
        checkoutAddressView.render(new DeliveryAddressViewState(checkoutAddress.getData(), this.resourceManager));
    }
}
