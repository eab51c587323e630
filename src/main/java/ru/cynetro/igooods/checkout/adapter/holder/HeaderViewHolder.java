/*
 * Shows a section header in the checkout list. At construction the CheckoutHeaderView gets the
 * shared miss-click subject. Each bind wraps the CheckoutHeader item itself in a new HeaderItem.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.header.HeaderItem;
import ru.cynetro.igooods.checkout.item.CheckoutHeader;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutHeaderView;

/**
 * itemView must be a CheckoutHeaderView, because the constructor casts it to set the subject.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        ((CheckoutHeaderView) itemView).setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutHeader checkoutHeader) {
        Intrinsics.checkNotNullParameter(checkoutHeader, "checkoutHeader");
        CheckoutHeaderView checkoutHeaderView = (CheckoutHeaderView) this.itemView;
        // The whole item is passed here, not getData().
        checkoutHeaderView.bindState(new HeaderItem(checkoutHeader));
    }
}
