/*
 * Binds one advertising info row. bind turns the data into display state through the factory given
 * at construction, then pushes that state into the row's view. The holder's itemView must be an
 * AdvertisingInfoView, because bind casts it to that type on every call and throws
 * ClassCastException otherwise.
 */
package ru.cynetro.igooods.ui.advertising.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.ui.advertising.adapter.view.AdvertisingInfoView;
import ru.cynetro.igooods.ui.advertising.data.AdvertisingInfoData;
import ru.cynetro.igooods.ui.advertising.state.info.AdvertisingInfoState;
import ru.cynetro.igooods.ui.advertising.state.info.AdvertisingInfoStateFactory;

public final class AdvertisingInfoViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    private final AdvertisingInfoStateFactory states;

    public AdvertisingInfoViewHolder(@NotNull final View itemView, @NotNull final AdvertisingInfoStateFactory states) {
        super(itemView);
        this.states = states;
    }

    public final void bind(@NotNull final AdvertisingInfoData advertisingInfo) {
        final AdvertisingInfoState state = states.createState(advertisingInfo);

        ((AdvertisingInfoView) itemView).bindState(state);
    }

}
