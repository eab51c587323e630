/*
 * Shows a title and a subtitle from a ClickableTitleUiModel and reports taps on the clickable area
 * to a ClickableTitleListener. bindState sets both texts and then attaches the click action. The
 * action looks up the listener on the view at tap time, so the listener can be set before or after
 * binding, and a missing listener just drops the tap.
 */
package ru.cynetro.igooods.ui.catalog.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.ui.catalog.listeners.ClickableTitleListener;
import ru.cynetro.igooods.ui.catalog.uimodels.ClickableTitleUiModel;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CatalogClickableTitleView extends FrameLayout {


    /**
     * Stays null until set; while null, taps do nothing.
     */
    private ClickableTitleListener listener;


    public final ClickableTitleListener getCatalogClickableTitleListener() {
        return this.listener;
    }

    public final void setCatalogClickableTitleListener(ClickableTitleListener listener) {
        this.listener = listener;
    }

    /**
     * Finds its children by id, so the layout must already be inflated; each call also replaces
     * the click handler.
     */
    public final void bindState(ClickableTitleUiModel state) {
        TextView titleView = (TextView) findViewById(ResourceIds.titleView);
        ViewExtensionsKt.setTextValue(titleView, state.getTitle());
        TextView subtitleView = (TextView) findViewById(ResourceIds.subtitleView);
        ViewExtensionsKt.setTextValue(subtitleView, state.getSubtitle());
        bindClicks();
    }

    private final void bindClicks() {
        View clickableTitleView = findViewById(ResourceIds.clickableTitleView);
        // setOnClick takes a no-argument function, supplied here as TitleClickAction.
        ViewExtensionsKt.setOnClick(clickableTitleView, new TitleClickAction());
    }

    // Default-argument constructor: bits 2 and 4 of the mask select the defaults for attrs and defStyleAttr.
    public CatalogClickableTitleView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CatalogClickableTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CatalogClickableTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }


    final class TitleClickAction extends Lambda<Unit> implements Function0<Unit> {
        TitleClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            dispatchClick();
            return Unit.INSTANCE;
        }

        /**
         * Calls onClick only when a listener is present.
         */
        public final void dispatchClick() {
            ClickableTitleListener catalogClickableTitleListener = CatalogClickableTitleView.this.getCatalogClickableTitleListener();
            if (catalogClickableTitleListener == null) {
                return;
            }
            catalogClickableTitleListener.onClick();
        }
    }
}
