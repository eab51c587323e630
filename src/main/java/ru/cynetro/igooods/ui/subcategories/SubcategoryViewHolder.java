/*
 * Binds one subcategory to a list row. It sets the name, shows the active icon only for the active
 * subcategory, and wires a row click that passes this subcategory to the callback supplied by the
 * adapter.
 */
package ru.cynetro.igooods.ui.subcategories;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.g.c.subcategory.Subcategory;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class SubcategoryViewHolder extends RecyclerView.ViewHolder {

    private final Function1<Subcategory, Unit> onSubcategoryClick;
    
    public SubcategoryViewHolder(View itemView, Function1<? super Subcategory, Unit> onSubcategoryClick) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onSubcategoryClick, "onSubcategoryClick");
        this.onSubcategoryClick = (Function1<Subcategory, Unit>) onSubcategoryClick;
    }

    /**
     * Each call creates a new click action that captures the subcategory passed to this call.
     */
    public final void bind(Subcategory subcategory) {
        Intrinsics.checkNotNullParameter(subcategory, "subcategory");
        ((TextView) itemView.findViewById(ResourceIds.subcategoryName)).setText(subcategory.getChildCategory().getName());
        ((AppCompatImageView) itemView.findViewById(ResourceIds.subcategoryActiveIcon)).setVisibility(subcategory.isActive() ? View.VISIBLE : View.GONE);

        FrameLayout subcategoryView = (FrameLayout) itemView.findViewById(ResourceIds.subcategoryView);
        Intrinsics.checkNotNullExpressionValue(subcategoryView, "itemView.subcategoryView");
        // Adapts the no-argument Function0 that setOnClickCompat takes into a call of the holder's
        // Function1 with the captured subcategory.
        final class SubcategoryClickAction extends Lambda<Unit> implements Function0<Unit> {

            SubcategoryClickAction() {
                super(0);
            }

            private void invokeClick() {
                onSubcategoryClick.invoke(subcategory);
            }

            @Override
            public Unit invoke() {
                invokeClick();
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnClickCompat(subcategoryView, new SubcategoryClickAction());
    }
}
