/*
 * Row layout that shows one OrderState and forwards taps to two replaceable callbacks. bind looks
 * up child views by id and copies the state's icon, texts, status colour and button visibility
 * into them. It then puts click listeners on the whole row and on the add-product button. Those
 * listeners read orderClick and editOrderClick only when tapped, so callers may set the callbacks
 * before or after bind.
 */
package ru.cynetro.igooods.ui.orders.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class OrderView extends FrameLayout {

    private Function0<Unit> orderClick;

    private Function0<Unit> editOrderClick;

    public OrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With no-op defaults, a tap that comes before any callback is assigned does nothing
        // instead of dereferencing a null field.
        orderClick = DefaultOrderClick.INSTANCE;
        editOrderClick = DefaultEditClick.INSTANCE;
    }

    public OrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final Function0<Unit> getOrderClick() {
        return orderClick;
    }

    public final void setOrderClick(Function0<Unit> orderClick) {
        this.orderClick = orderClick;
    }

    public final Function0<Unit> getEditOrderClick() {
        return editOrderClick;
    }

    public final void setEditOrderClick(Function0<Unit> editOrderClick) {
        this.editOrderClick = editOrderClick;
    }

    public final void bind(final OrderState state) {
        // Glide loads the shop icon asynchronously into the image view, using the URL the mapper
        // took from the order's shop.
        Glide.with(getContext()).load(state.getShopIconUrl()).into((ImageView) findViewById(ResourceIds.shopIconView));

        int statusViewId = ResourceIds.statusView;
        TextView statusView = (TextView) findViewById(statusViewId);
        ViewExtensionsKt.setTextValue(statusView, state.getStatusText());
        ((TextView) findViewById(statusViewId)).setTextColor(state.getStatusColor());

        TextView shopInfoView = (TextView) findViewById(ResourceIds.shopInfoView);
        ViewExtensionsKt.setTextValue(shopInfoView, state.getDeliveryInfo());

        TextView deliveryTimeView = (TextView) findViewById(ResourceIds.deliveryTimeView);
        ViewExtensionsKt.setTextValue(deliveryTimeView, state.getTimeSlotText());

        int addProductViewId = ResourceIds.addProductView;
        ((TextView) findViewById(addProductViewId)).setVisibility(state.getVisibility());

        ConstraintLayout clickView = (ConstraintLayout) findViewById(ResourceIds.clickView);
        // The listener calls getOrderClick() at tap time instead of capturing the current value,
        // so a later setOrderClick takes effect without binding again.
        ViewExtensionsKt.setOnClickCompat(clickView, () -> {
            getOrderClick().invoke();
            return Unit.INSTANCE;
        });

        TextView addProductView = (TextView) findViewById(addProductViewId);
        ViewExtensionsKt.setOnClickCompat(addProductView, () -> {
            getEditOrderClick().invoke();
            return Unit.INSTANCE;
        });
    }
}
