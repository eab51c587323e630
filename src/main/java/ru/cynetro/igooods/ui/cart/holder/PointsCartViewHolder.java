/*
 * Binds the points row of the cart. bindPoints puts the given title into pointsTitleView and makes
 * the pointsFrameView container clickable. A click runs ServiceInfoClick, which fetches the
 * constructor's listener through getListener and calls onServiceInfoClick, passing no data from
 * the row.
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
import ru.cynetro.igooods.ui.cart.listeners.CartServiceInfoListener;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class PointsCartViewHolder extends RecyclerView.ViewHolder {
    private final CartServiceInfoListener listener;

    public PointsCartViewHolder(View view, CartServiceInfoListener pointsCartClickListener) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(pointsCartClickListener, "pointsCartClickListener");
        this.listener = pointsCartClickListener;
    }

    /**
     * A null title fails the check before any view is touched. If the layout lacks
     * pointsFrameView, the expression check throws. Each call installs a fresh click callback,
     * replacing the one from an earlier bind of a recycled row.
     */
    public final void bindPoints(String str) {
        Intrinsics.checkParameterIsNotNull(str, "title");
        ((TextView) this.itemView.findViewById(ResourceIds.pointsTitleView)).setText(str);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.itemView.findViewById(ResourceIds.pointsFrameView);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "itemView.pointsFrameView");
        ViewExtensionsKt.setOnClickCompat(constraintLayout, new ServiceInfoClick());
    }

    /**
     * invoke delegates to onClick and returns Unit.INSTANCE, the value a Function0 of Unit must
     * yield.
     */
    final class ServiceInfoClick extends Lambda<Unit> implements Function0<Unit> {
        ServiceInfoClick() {
            super(0);
        }

        public final void onClick() {
            PointsCartViewHolder.getListener(PointsCartViewHolder.this).onServiceInfoClick();
        }

        @Override
        public Unit invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Gives ServiceInfoClick access to the private listener.
     */
    public static final CartServiceInfoListener getListener(PointsCartViewHolder pointsCartViewHolder) {
        return pointsCartViewHolder.listener;
    }
}
