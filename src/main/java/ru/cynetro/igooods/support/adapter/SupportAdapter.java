package ru.cynetro.igooods.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import h.r;
import h.s.h_2;
import h.y.c.l_2;
import app.reflect.collections.k_2;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.contact.ContactItem;

public final class SupportAdapter extends RecyclerView.h_2<SupportViewHolder> {
    private final l_2<ContactItem, r> onSupportClick;
    /**
     * Holds whatever list setItems was last given, not a copy, so later changes to that list show
     * up in g and u.
     */
    private List<? extends ContactItem> items;

    public final void setItems(ArrayList<ContactItem> items) {
        k_2.g(items, "items");
        this.items = items;
        // Called after every assignment, even when the same list is passed again.
        this.l();
    }

    @Override
    public SupportViewHolder w(ViewGroup parent, int viewType) {
        k_2.g(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support, parent, false);
        k_2.f(view, "view");
        // Every holder gets the same click callback; the item is supplied at bind time.
        return new SupportViewHolder(view, this.onSupportClick);
    }

    @Override
    public int g() {
        return this.items.size();
    }

    @Override
    public void u(SupportViewHolder holder, int position) {
        k_2.g(holder, "holder");
        // position must be within items.size(), which g reports.
        ContactItem supportItem = (ContactItem)this.items.get(position);
        holder.bind(supportItem);
    }

    public SupportAdapter(l_2<? super ContactItem, r> onSupportClick) {
        super();
        k_2.g(onSupportClick, "onSupportClick");
        this.onSupportClick = (l_2<ContactItem, r>)onSupportClick;
        // Starts from h_2.d() until setItems is first called.
        this.items = (List<? extends ContactItem>)h_2.d();
    }
}
