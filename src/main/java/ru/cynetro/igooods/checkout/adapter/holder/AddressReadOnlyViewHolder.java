/*
 * Wraps a read-only checkout address row for a RecyclerView. The constructor wires the address
 * input listener and the shared miss-click subject into the row view once. Each bind call then
 * turns the item's data into a DeliveryItem and hands it to that view.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.delivery.DeliveryItem;
import ru.cynetro.igooods.checkout.form.view.CheckoutInputListener;
import ru.cynetro.igooods.checkout.item.CheckoutAddressReadOnly;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutAddressReadOnlyView;

public final class AddressReadOnlyViewHolder extends RecyclerView.ViewHolder {
    private final ResourceProvider resourceManager;

    public AddressReadOnlyViewHolder(View itemView, CheckoutInputListener _checkoutAddressCallback, PublishSubject<Object> _missClickSubject, ResourceProvider resourceManager) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(_checkoutAddressCallback, "_checkoutAddressCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.resourceManager = resourceManager;
        // The cast requires itemView to be a CheckoutAddressReadOnlyView; any other view type
        // throws a ClassCastException here, before any listener is attached.
        CheckoutAddressReadOnlyView view = (CheckoutAddressReadOnlyView) itemView;
        view.setCheckoutAddressCallback(_checkoutAddressCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutAddressReadOnly checkoutAddressReadOnly) {
        Intrinsics.checkNotNullParameter(checkoutAddressReadOnly, "checkoutAddressReadOnly");
        CheckoutAddressReadOnlyView checkoutAddressReadOnlyView = (CheckoutAddressReadOnlyView) this.itemView;
        // The provider stored by the constructor is passed along with getData(), so every bind
        // builds a new DeliveryItem from the current item.
        checkoutAddressReadOnlyView.bindViewState(new DeliveryItem(checkoutAddressReadOnly.getData(), this.resourceManager));
    }
}
