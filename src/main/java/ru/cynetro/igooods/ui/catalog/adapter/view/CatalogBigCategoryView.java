/*
 * Shows two big catalog categories side by side, each with a title and a Glide-loaded picture, and
 * sends taps on either half to one BigCategoryListener. The constructor fixes the left picture's
 * target size once from the screen width. bindState fills both halves from a BigCategoryUiModel
 * and then attaches the click handlers. The two inner click actions read the listener from the
 * view only when a tap happens, so the listener may be set before or after binding, or left null.
 */
package ru.cynetro.igooods.ui.catalog.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.ui.catalog.listeners.BigCategoryListener;
import ru.cynetro.igooods.ui.catalog.uimodels.BigCategoryUiModel;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CatalogBigCategoryView extends FrameLayout {
    /**
     * Pixel height for the left picture, fixed at construction as 1.05 times imageWidth.
     */
    private final int imageHeight;

    private final int imageWidth;

    /**
     * Receives left and right taps; while null, taps are ignored.
     */
    private BigCategoryListener listener;


    public final BigCategoryListener getCatalogBigCategoryListener() {
        return this.listener;
    }

    public final void setCatalogBigCategoryListener(BigCategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Every step looks children up by id, so the layout must already be inflated under this view.
     * Both pictures share one placeholder, but only the left request sets a size override. Calling
     * it again rebinds the text and pictures and replaces the click handlers.
     */
    public final void bindState(BigCategoryUiModel state) {
        ((ImageView) findViewById(ResourceIds.firstImageView)).setClipToOutline(true);
        ((ImageView) findViewById(ResourceIds.secondImageView)).setClipToOutline(true);
        TextView firstTitleView = (TextView) findViewById(ru.cynetro.igooods.ResourceIds.firstTitleView);
        ViewExtensionsKt.setTextValue(firstTitleView, state.getLeftName());
        RequestManager firstRequestManager = Glide.with(getContext());
        RequestOptions firstPlaceholderOptions = new RequestOptions().placeholder(ru.cynetro.igooods.R.drawable.bg_big_category_placeholder);
        firstRequestManager.load(state.getLeftBigPicture()).apply(firstPlaceholderOptions).apply(new RequestOptions().override(imageWidth, imageHeight)).into((ImageView) findViewById(ResourceIds.firstImageView));
        TextView secondTitleView = (TextView) findViewById(ru.cynetro.igooods.ResourceIds.secondTitleView);
        ViewExtensionsKt.setTextValue(secondTitleView, state.getRightName());
        RequestManager secondRequestManager = Glide.with(getContext());
        RequestOptions secondPlaceholderOptions = new RequestOptions().placeholder(ru.cynetro.igooods.R.drawable.bg_big_category_placeholder);
        secondRequestManager.load(state.getRightBigPicture()).apply(secondPlaceholderOptions).into((ImageView) findViewById(ResourceIds.secondImageView));
        bindClicks();
    }

    private final void bindClicks() {
        FrameLayout firstFrameView = (FrameLayout) findViewById(ResourceIds.firstFrameView);
        ViewExtensionsKt.setOnClick(firstFrameView, new FirstFrameClickAction());
        FrameLayout secondFrameView = (FrameLayout) findViewById(ResourceIds.secondFrameView);
        ViewExtensionsKt.setOnClick(secondFrameView, new SecondFrameClickAction());
    }

    // Default-argument constructor: bits 2 and 4 of the mask select the defaults for attrs and defStyleAttr.
    public CatalogBigCategoryView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CatalogBigCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Half of the screen width minus 42dp; the height is 1.05 of the width.
        imageWidth = (context.getResources().getDisplayMetrics().widthPixels - ViewExtensionsKt.dpToPx(42)) / 2;
        // Example: on a 1080px wide screen where dpToPx(42) returns 84, the width is (1080 - 84) /
        // 2 = 498 and the height is (int) 522.9 = 522, because the cast drops the fraction.
        imageHeight = (int) (imageWidth * 1.05d);
    }

    public CatalogBigCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }


    /**
     * Adapts a left-half tap to the no-argument function setOnClick expects; invoke returns Unit
     * only to fit that function type.
     */
    final class FirstFrameClickAction extends Lambda<Unit> implements Function0<Unit> {
        FirstFrameClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            dispatchClick();
            return Unit.INSTANCE;
        }

        /**
         * The listener is fetched at tap time, so a listener set after bindState still gets the
         * tap; with no listener the tap does nothing.
         */
        public final void dispatchClick() {
            BigCategoryListener catalogBigCategoryListener = CatalogBigCategoryView.this.getCatalogBigCategoryListener();
            if (catalogBigCategoryListener == null) {
                return;
            }
            catalogBigCategoryListener.onLeftClick();
        }
    }


    /**
     * Works like the left action but reports onRightClick.
     */
    final class SecondFrameClickAction extends Lambda<Unit> implements Function0<Unit> {
        SecondFrameClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            dispatchClick();
            return Unit.INSTANCE;
        }

        public final void dispatchClick() {
            BigCategoryListener catalogBigCategoryListener = CatalogBigCategoryView.this.getCatalogBigCategoryListener();
            if (catalogBigCategoryListener == null) {
                return;
            }
            catalogBigCategoryListener.onRightClick();
        }
    }
}
