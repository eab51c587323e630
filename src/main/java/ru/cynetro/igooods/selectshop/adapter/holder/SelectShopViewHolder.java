/*
 * Binds a shop row in two steps. It builds the row's view state through ShopItemStates. It then
 * gives the view an interactor that reports a selection of this shop to the listener. Both steps
 * run only when the inflated root view is a SelectShopView.
 */
package ru.cynetro.igooods.selectshop.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.selectshop.adapter.SelectShopListener;
import ru.cynetro.igooods.selectshop.adapter.SelectShopViewInteractor;
import ru.cynetro.igooods.selectshop.adapter.ShopItemStates;
import ru.cynetro.igooods.ui.selectshop.adapter.view.SelectShopView;

public final class SelectShopViewHolder extends RecyclerView.ViewHolder {

    public SelectShopViewHolder(View itemView) {
        super(itemView);

        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void bind(Shop shop, Long selectedShopId, SelectShopListener listener, ShopItemStates selectShopItemStates, int position) {
        Intrinsics.checkNotNullParameter(shop, "shop");
        Intrinsics.checkNotNullParameter(selectShopItemStates, "selectShopItemStates");

        // Any other root view is left untouched, so it shows no shop data and reports no
        // selection.
        if (itemView instanceof SelectShopView) {
            ((SelectShopView) itemView).bindState(selectShopItemStates.createItemState(shop, selectedShopId, position));
            ((SelectShopView) itemView).setInteractor(new SelectShopViewHolderInteractor(listener, shop));
        }
    }

    /**
     * Captures the listener and shop of one bind. A new instance is given to the view on each
     * bind, so a recycled view reports the shop it currently shows.
     */
    public static final class SelectShopViewHolderInteractor implements SelectShopViewInteractor {
        final SelectShopListener listener;
        final Shop shop;

        SelectShopViewHolderInteractor(SelectShopListener listener, Shop shop) {
            this.listener = listener;
            this.shop = shop;
        }

        @Override
        public void onSelect() {
            // With a null listener, a selection does nothing.
            if (listener != null) {
                listener.onShopSelected(shop);
            }
        }
    }
}
