/*
 * Displays one advertising card: a picture loaded by Glide, plus a title and a description with
 * their own colors. bind writes all values from an AdvertisingViewState and installs a picture
 * click listener. The listener reads itemClick only when a tap happens, so the holder can call
 * setItemClick after bind and the newest handler still runs. itemClick starts as the no-op
 * CatalogAdvertisingView$a.INSTANCE, so it is never null.
 */
package ru.cynetro.igooods.ui.catalog.adapter.advertising;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CatalogAdvertisingView extends ConstraintLayout {
    /**
     * Read at tap time by the picture listener; set by setItemClick, which rejects null.
     */
    private Function0<Unit> itemClick;

    private final void bindClickListener() {
        AppCompatImageView pictureView = (AppCompatImageView) findViewById(ResourceIds.pictureView);
        Intrinsics.checkNotNullExpressionValue(pictureView, "pictureView");
        final class ItemClickBinding extends Lambda<Unit> implements Function0<Unit> {
            public final void click() {
                // Calls getItemClick() at click time instead of capturing the value at bind, so a
                // replacement made after bind takes effect.
                getItemClick().invoke();
            }

            @Override
            public Unit invoke() {
                click();
                return Unit.INSTANCE;
            }

            ItemClickBinding() {
                super(0);
            }
        }
        // A new listener is installed on every bind and replaces the picture's previous one.
        ViewExtensionsKt.setOnClickCompat(pictureView, new ItemClickBinding());
    }

    public final void bind(AdvertisingViewState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        ((AppCompatImageView)this.findViewById(ResourceIds.pictureView)).setClipToOutline(true);
        // The placeholder shows until Glide finishes loading the URL into the picture view.
        com.bumptech.glide.Glide.with(getContext()).load(state.getImageUrl()).apply((new RequestOptions())
                .placeholder(R.drawable.ic_advertising)).into((AppCompatImageView)this.findViewById(ResourceIds.pictureView));
        ((TextView)findViewById(ResourceIds.titleView)).setText(state.getTitle());
        ((TextView)findViewById(ResourceIds.titleView)).setTextColor(state.getTitleColor());
        ((TextView)findViewById(ResourceIds.descriptionView)).setText(state.getDescription());
        ((TextView)findViewById(ResourceIds.descriptionView)).setTextColor(state.getDescriptionColor());
        // The click listener is attached after the text and image are set, on each bind.
        bindClickListener();
    }

    public final Function0<Unit> getItemClick() {
        return itemClick;
    }

    public final void setItemClick(Function0<Unit> itemClick) {
        Intrinsics.checkNotNullParameter(itemClick, "<set-?>");
        this.itemClick = itemClick;
    }

    public CatalogAdvertisingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts with the shared no-op, so a tap before any setItemClick does nothing.
        itemClick = CatalogAdvertisingView$a.INSTANCE;
    }

    // Applies the default arguments whose bits are set in the mask.
    public CatalogAdvertisingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 replaces defStyleAttr with 0 and keeps attrs, while mask 6 replaces
        // both with their defaults, null and 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CatalogAdvertisingView(Context context, AttributeSet attrs) {
        // Mask 4 sets only defStyleAttr to its default of 0, so attrs is passed through unchanged.
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
