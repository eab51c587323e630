/*
 * Displays a single title from a TitleUiModel; unlike the other catalog item views it has no
 * listener or click handling, so bindState only sets text.
 */
package ru.cynetro.igooods.ui.catalog.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.ui.catalog.uimodels.TitleUiModel;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CatalogTitleView extends FrameLayout {


    /**
     * Looks up the title child by id on every call, so it works only after the layout holding that
     * id is inflated under this view.
     */
    public final void bindState(TitleUiModel state) {
        TextView titleView = (TextView) findViewById(ResourceIds.titleView);
        ViewExtensionsKt.setTextValue(titleView, state.getTitle());
    }

    // Default-argument constructor: bits 2 and 4 of the mask select the defaults for attrs and defStyleAttr.
    public CatalogTitleView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CatalogTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CatalogTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
