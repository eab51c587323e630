package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.c.e0.b_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.checkout.firstheader.FirstHeaderItem;
import ru.cynetro.igooods.checkout.item.CheckoutFirstHeader;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutFirstHeaderView;

/**
 * Holder for the first header. Only _missClickSubject is wired; there is no other callback.
 */
public final class FirstHeaderViewHolder extends RecyclerView.ViewHolder {
    public FirstHeaderViewHolder(View itemView, b_2<Object> _missClickSubject) {
        k_2.g(itemView, "itemView");
        k_2.g(_missClickSubject, "_missClickSubject");
        super(itemView);
        ((CheckoutFirstHeaderView) itemView).setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutFirstHeader checkoutFirstHeader) {
        k_2.g(checkoutFirstHeader, "checkoutFirstHeader");
        CheckoutFirstHeaderView checkoutFirstHeaderView = (CheckoutFirstHeaderView) this.itemView;
        // The whole item is passed on, not just its data, unlike most holders here.
        checkoutFirstHeaderView.bindState(new FirstHeaderItem(checkoutFirstHeader));
    }
}
