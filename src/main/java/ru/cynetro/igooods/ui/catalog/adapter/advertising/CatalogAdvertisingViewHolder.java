/*
 * Binds one AdvertisingProductsSet to its card. The mapper turns the item into a view state, the
 * view draws it, and then a click handler is set that reports this item to the listener. Because
 * the view reads its click handler lazily, setting the handler after bind still takes effect.
 */
package ru.cynetro.igooods.ui.catalog.adapter.advertising;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.advertising.AdvertisingProductsSet;

public final class CatalogAdvertisingViewHolder extends RecyclerView.ViewHolder {
    private final AdvertisingViewStateMapper viewStates;

    public final void bind(final AdvertisingProductsSet advertisingProductsSet, final CatalogAdvertisingListener catalogAdvertisingListener) {
        Intrinsics.checkNotNullParameter(advertisingProductsSet, "advertisingProductsSet");
        Intrinsics.checkNotNullParameter(catalogAdvertisingListener, "catalogAdvertisingListener");
        View itemView = this.itemView;
        // The cast needs the inflated item view to be a CatalogAdvertisingView; anything else
        // throws ClassCastException.
        CatalogAdvertisingView advertisingView = (CatalogAdvertisingView) itemView;
        AdvertisingViewState viewState = this.viewStates.map(advertisingProductsSet);
        advertisingView.bind(viewState);
        // Replaces the previous click handler, so a recycled view reports only the item it is
        // currently bound to.
        advertisingView.setItemClick(new Function0<Unit>() {
            public final void click() {
                // Captures both final parameters, so a tap reports the item from the latest bind
                // to the listener passed then.
                catalogAdvertisingListener.onItemClicked(advertisingProductsSet);
            }

            @Override
            public Unit invoke() {
                this.click();
                return Unit.INSTANCE;
            }
        });
    }

    public CatalogAdvertisingViewHolder(View itemView, AdvertisingViewStateMapper viewStates) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(viewStates, "viewStates");
        this.viewStates = viewStates;
    }
}
