/*
 * Holds an inflated description row. It keeps no state and binds nothing, since the adapter skips
 * binding for description rows.
 */
package ru.cynetro.igooods.selectshop.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SelectShopDescriptionViewHolder extends RecyclerView.ViewHolder {

    public SelectShopDescriptionViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
