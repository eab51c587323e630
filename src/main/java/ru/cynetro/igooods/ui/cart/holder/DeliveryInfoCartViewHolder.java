/*
 * Binds one delivery-info row of the cart list. bindDeliveryInfo copies the title, delivery time,
 * price and old price from a ServiceDeliveryInfoData into the row's text views. It also makes the
 * deliveryInfoView container clickable. A click runs a RetryClick, which reaches the listener
 * given at construction through getListener and calls its onRetry. The listener is the holder's
 * only state and is fixed for its life, so every item bound here reports to the same receiver.
 */
package ru.cynetro.igooods.ui.cart.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.ui.cart.listeners.CartRetryListener;
import ru.cynetro.igooods.ui.cart.items.model.ServiceDeliveryInfoData;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class DeliveryInfoCartViewHolder extends RecyclerView.ViewHolder {
    private final CartRetryListener listener;

    public DeliveryInfoCartViewHolder(View view, CartRetryListener deliveryInfoCartClickListener) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(deliveryInfoCartClickListener, "deliveryInfoCartClickListener");
        this.listener = deliveryInfoCartClickListener;
    }

    /**
     * Looks each view up by id on every call, so itemView's layout must contain all five ids; a
     * missing container fails the expression check with an exception. Each call installs a new
     * RetryClick. The old-price view gets bit 16 ORed into its paint flags, which keeps flags
     * already set and changes nothing on a repeated bind of a recycled row.
     */
    public final void bindDeliveryInfo(ServiceDeliveryInfoData serviceDeliveryInfoData) {
        Intrinsics.checkParameterIsNotNull(serviceDeliveryInfoData, "data");
        ((TextView) this.itemView.findViewById(ResourceIds.titleView)).setText(serviceDeliveryInfoData.getTitle());
        ((TextView) this.itemView.findViewById(ResourceIds.descriptionView)).setText(serviceDeliveryInfoData.getDeliveryTime());
        ((TextView) this.itemView.findViewById(ResourceIds.priceView)).setText(serviceDeliveryInfoData.getPrice());
        ConstraintLayout constraintLayout = (ConstraintLayout) this.itemView.findViewById(ResourceIds.deliveryInfoView);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "itemView.deliveryInfoView");
        ViewExtensionsKt.setOnClickCompat(constraintLayout, new RetryClick());
        ((TextView) this.itemView.findViewById(ResourceIds.oldPriceView)).setPaintFlags(((TextView) this.itemView.findViewById(ResourceIds.oldPriceView)).getPaintFlags() | 16);
        ((TextView) this.itemView.findViewById(ResourceIds.oldPriceView)).setText(serviceDeliveryInfoData.getOldPrice());
    }

    /**
     * Zero-argument callback for the container click; invoke runs onClick and returns
     * Unit.INSTANCE, as a Function0 of Unit requires.
     */
    final class RetryClick extends Lambda<Unit> implements Function0<Unit> {
        RetryClick() {
            super(0);
        }

        public final void onClick() {
            DeliveryInfoCartViewHolder.getListener(DeliveryInfoCartViewHolder.this).onRetry();
        }

        @Override
        public Unit invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Static accessor that lets RetryClick read the private listener field.
     */
    public static final CartRetryListener getListener(DeliveryInfoCartViewHolder deliveryInfoCartViewHolder) {
        return deliveryInfoCartViewHolder.listener;
    }
}
