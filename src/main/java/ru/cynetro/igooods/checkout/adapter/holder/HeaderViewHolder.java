package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.c.e0.b_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.checkout.header.HeaderItem;
import ru.cynetro.igooods.checkout.item.CheckoutHeader;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutHeaderView;

/**
 * Holder for a section header. As in FirstHeaderViewHolder, the whole item goes to HeaderItem.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView, b_2<Object> _missClickSubject) {
        k_2.g(itemView, "itemView");
        k_2.g(_missClickSubject, "_missClickSubject");
        super(itemView);
        ((CheckoutHeaderView) itemView).setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutHeader checkoutHeader) {
        k_2.g(checkoutHeader, "checkoutHeader");
        CheckoutHeaderView checkoutHeaderView = (CheckoutHeaderView) this.itemView;
        // A new HeaderItem is built on each bind from the full CheckoutHeader.
        checkoutHeaderView.bindState(new HeaderItem(checkoutHeader));
    }
}
