/*
 * Holder for divider rows; it binds no data, so the inflated layout is shown as is.
 */
package ru.cynetro.igooods.ui.order.chooser.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerViewHolder extends RecyclerView.ViewHolder {

    public DividerViewHolder(View itemView) {
        super(itemView);
    }

}
