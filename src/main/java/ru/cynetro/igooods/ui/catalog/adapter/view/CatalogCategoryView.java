/*
 * Shows one catalog category as a picture and a name, and sends taps on the item to a
 * CategoryListener. bindState loads the picture through Glide, using one placeholder drawable for
 * loading, failure and a missing picture. It then sets the name and attaches the click handler,
 * whose action reads the listener only when a tap happens.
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
import ru.cynetro.igooods.ui.catalog.listeners.CategoryListener;
import ru.cynetro.igooods.ui.catalog.uimodels.CategoryUiModel;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CatalogCategoryView extends FrameLayout {


    /**
     * Receives item taps; while null, taps are dropped.
     */
    private CategoryListener listener;

    public final CategoryListener getCatalogCategoryListener() {
        return this.listener;
    }

    public final void setCatalogCategoryListener(CategoryListener listener) {
        this.listener = listener;
    }

    public final void bindState(CategoryUiModel state) {
        ((ImageView) findViewById(ResourceIds.categoryImageView)).setClipToOutline(true);
        RequestManager requestManager = Glide.with(getContext());
        // A null picture is swapped for the placeholder resource id, so Glide loads that drawable
        // rather than a null model. The same drawable also shows while loading and when the load
        // fails, so all three cases look alike.
        Object picture = state.getPicture();
        if (picture == null) {
            picture = Integer.valueOf(ru.cynetro.igooods.R.drawable.bg_category_placeholder);
        }
        requestManager.load(picture).apply(new RequestOptions().placeholder(ru.cynetro.igooods.R.drawable.bg_category_placeholder)).apply(new RequestOptions().error(ru.cynetro.igooods.R.drawable.bg_category_placeholder)).into((ImageView) findViewById(ResourceIds.categoryImageView));
        TextView categoryNameView = (TextView) findViewById(ResourceIds.categoryNameView);
        ViewExtensionsKt.setTextValue(categoryNameView, state.getName());
        bindClicks();
    }

    private final void bindClicks() {
        // The click handler goes on the child with the item id, found under this view.
        CatalogCategoryView categoryItemView = (CatalogCategoryView) findViewById(ResourceIds.categoryItemView);
        ViewExtensionsKt.setOnClick(categoryItemView, new CategoryClickAction());
    }

    // Default-argument constructor: bits 2 and 4 of the mask select the defaults for attrs and defStyleAttr.
    public CatalogCategoryView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CatalogCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CatalogCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }


    /**
     * Wraps a tap as the no-argument function that setOnClick expects.
     */
    final class CategoryClickAction extends Lambda<Unit> implements Function0<Unit> {
        CategoryClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            dispatchClick();
            return Unit.INSTANCE;
        }

        /**
         * Reads the listener at tap time, so setting it after bindState still works; a null
         * listener ends the call without notifying anyone.
         */
        public final void dispatchClick() {
            CategoryListener catalogCategoryListener = CatalogCategoryView.this.getCatalogCategoryListener();
            if (catalogCategoryListener == null) {
                return;
            }
            catalogCategoryListener.onClick();
        }
    }
}
