/*
 * Binds the promo-code row of the cart. bindPromoCode writes the given title into
 * promoCodeTitleView and makes the promoCodeFrameView container clickable. A click runs
 * DeliveryClick, which reaches the constructor's CartDeliveryListener through getListener and
 * calls its onDeliveryClick with no arguments.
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
import ru.cynetro.igooods.ui.cart.listeners.CartDeliveryListener;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class PromoCodeCartViewHolder extends RecyclerView.ViewHolder {
    private final CartDeliveryListener listener;

    public PromoCodeCartViewHolder(View view, CartDeliveryListener promoCodeCartClickListener) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(promoCodeCartClickListener, "promoCodeCartClickListener");
        this.listener = promoCodeCartClickListener;
    }

    /**
     * Needs promoCodeTitleView and promoCodeFrameView in itemView's layout. A null title throws
     * before either view is touched, and a missing container fails the expression check. Every
     * call replaces the click callback with a new instance.
     */
    public final void bindPromoCode(String str) {
        Intrinsics.checkParameterIsNotNull(str, "title");
        ((TextView) this.itemView.findViewById(ResourceIds.promoCodeTitleView)).setText(str);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.itemView.findViewById(ResourceIds.promoCodeFrameView);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "itemView.promoCodeFrameView");
        ViewExtensionsKt.setOnClickCompat(constraintLayout, new DeliveryClick());
    }

    /**
     * Zero-argument callback; invoke forwards to onClick and yields Unit.INSTANCE.
     */
    final class DeliveryClick extends Lambda<Unit> implements Function0<Unit> {
        DeliveryClick() {
            super(0);
        }

        public final void onClick() {
            PromoCodeCartViewHolder.getListener(PromoCodeCartViewHolder.this).onDeliveryClick();
        }

        @Override
        public Unit invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Exposes the private listener to DeliveryClick.
     */
    public static final CartDeliveryListener getListener(PromoCodeCartViewHolder promoCodeCartViewHolder) {
        return promoCodeCartViewHolder.listener;
    }
}
