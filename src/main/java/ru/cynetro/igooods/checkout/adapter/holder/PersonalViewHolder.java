/*
 * Binds the personal contact row. The constructor hands the error listener, the miss-click
 * listener and the shared miss-click subject to the CheckoutPersonalView. bind builds a
 * ContactItem from the item's data and the stored resource provider and passes it to the view's
 * bindState.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.contact.ContactItem;
import ru.cynetro.igooods.checkout.form.view.CheckoutErrorListener;
import ru.cynetro.igooods.checkout.form.view.ViewClickListener;
import ru.cynetro.igooods.checkout.item.CheckoutPersonal;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutPersonalView;

public final class PersonalViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used only in bind, where each ContactItem needs it; it is set once and never replaced.
     */
    private final ResourceProvider resourceManager;

    /**
     * Every parameter is checked for null first, so a missing listener fails when the holder is
     * created.
     */
    public PersonalViewHolder(View itemView, ResourceProvider resourceManager, CheckoutErrorListener _checkoutPersonalCallback, ViewClickListener _checkoutMissClickCallback, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(_checkoutPersonalCallback, "_checkoutPersonalCallback");
        Intrinsics.checkNotNullParameter(_checkoutMissClickCallback, "_checkoutMissClickCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        this.resourceManager = resourceManager;
        // itemView must be a CheckoutPersonalView; any other type throws on this cast.
        CheckoutPersonalView view = (CheckoutPersonalView) itemView;
        view.setCheckoutPersonalCallback(_checkoutPersonalCallback);
        view.setCheckoutMissClickCallback(_checkoutMissClickCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutPersonal checkoutPersonal) {
        Intrinsics.checkNotNullParameter(checkoutPersonal, "checkoutPersonal");
        CheckoutPersonalView checkoutPersonalView = (CheckoutPersonalView) this.itemView;
        // Each bind builds a fresh ContactItem from getData() and the stored provider.
        checkoutPersonalView.bindState(new ContactItem(checkoutPersonal.getData(), this.resourceManager));
    }
}
