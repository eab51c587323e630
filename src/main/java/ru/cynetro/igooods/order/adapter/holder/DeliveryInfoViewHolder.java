/*
 * Binds a delivery info row. The title and subtitle from DeliveryInfoData go into two text views,
 * and a click anywhere on the row is reported to the listener given at construction. The listener
 * is fixed for the holder, so rebinding a recycled row changes only the texts and registers the
 * click handler again.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.flat.model.DeliveryInfoData;
import ru.cynetro.igooods.order.listener.DeliveryInfoListener;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class DeliveryInfoViewHolder extends RecyclerView.ViewHolder {
    private final DeliveryInfoListener listener;

    public DeliveryInfoViewHolder(View itemView,
                                  DeliveryInfoListener deliveryInfoClickListener) {
        super(itemView);
        this.listener = deliveryInfoClickListener;
    }

    public final void bind(DeliveryInfoData data) {
        ((TextView)itemView.findViewById(ResourceIds.deliveryInfoTitleTextView)).setText(data.getTitle());
        ((TextView)itemView.findViewById(ResourceIds.deliveryInfoSubtitleTextView)).setText(data.getSubTitle());
        View view = itemView;
        ViewExtensionsKt.setOnClick(view, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                DeliveryInfoViewHolder.getListener(DeliveryInfoViewHolder.this).onDeliveryInfoClick();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Static accessor that the anonymous click handler uses to read the holder's listener when the
     * click happens.
     */
    public static final DeliveryInfoListener getListener(DeliveryInfoViewHolder holder) { return holder.listener; }
}
