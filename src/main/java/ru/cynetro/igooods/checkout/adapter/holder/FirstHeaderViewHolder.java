/*
 * Shows the first header of the checkout list. The constructor gives the CheckoutFirstHeaderView
 * the shared miss-click subject. bind wraps the whole CheckoutFirstHeader item, not just its data,
 * in a FirstHeaderItem.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.firstheader.FirstHeaderItem;
import ru.cynetro.igooods.checkout.item.CheckoutFirstHeader;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutFirstHeaderView;

/**
 * itemView must be a CheckoutFirstHeaderView, since the constructor casts it before setting the
 * subject.
 */
public final class FirstHeaderViewHolder extends RecyclerView.ViewHolder {
    public FirstHeaderViewHolder(View itemView, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        ((CheckoutFirstHeaderView) itemView).setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutFirstHeader checkoutFirstHeader) {
        Intrinsics.checkNotNullParameter(checkoutFirstHeader, "checkoutFirstHeader");
        CheckoutFirstHeaderView checkoutFirstHeaderView = (CheckoutFirstHeaderView) this.itemView;
        // The item object itself is passed rather than getData(), and a new FirstHeaderItem is
        // built from it on every bind.
        checkoutFirstHeaderView.bindState(new FirstHeaderItem(checkoutFirstHeader));
    }
}
