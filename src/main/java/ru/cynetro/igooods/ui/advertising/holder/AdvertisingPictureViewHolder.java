/*
 * Binds one advertising picture row. bind maps AdvertisingPictureData to an
 * AdvertisingPictureState through the injected factory and hands that state to the item view. The
 * view passed to the constructor must be an AdvertisingPictureView, since bind casts itemView to
 * that type each time it runs.
 */
package ru.cynetro.igooods.ui.advertising.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.ui.advertising.adapter.view.AdvertisingPictureView;
import ru.cynetro.igooods.ui.advertising.data.AdvertisingPictureData;
import ru.cynetro.igooods.ui.advertising.state.picture.AdvertisingPictureState;
import ru.cynetro.igooods.ui.advertising.state.picture.AdvertisingPictureStateFactory;

public final class AdvertisingPictureViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    private final AdvertisingPictureStateFactory states;

    public AdvertisingPictureViewHolder(@NotNull final View itemView, @NotNull final AdvertisingPictureStateFactory states) {
        super(itemView);
        this.states = states;
    }

    public final void bind(@NotNull final AdvertisingPictureData advertisingPicture) {
        final AdvertisingPictureState state = states.createState(advertisingPicture);

        ((AdvertisingPictureView) itemView).bindState(state);
    }

}
