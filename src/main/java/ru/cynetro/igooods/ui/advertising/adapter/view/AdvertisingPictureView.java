/*
 * FrameLayout that shows one advertising picture: bindState hands the state's image URL to Glide,
 * which loads it into the pictureImage child. The constructors use the same default-mask pattern
 * as the info view.
 */
package ru.cynetro.igooods.ui.advertising.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.ui.advertising.state.picture.AdvertisingPictureState;

public final class AdvertisingPictureView extends FrameLayout {
    public AdvertisingPictureView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // Substitutes defaults for the arguments whose bits are set in mask
    public AdvertisingPictureView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 yields context, null and 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AdvertisingPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void bindState(AdvertisingPictureState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Glide.with(getContext()) scopes the request to this view's context, and each bind starts
        // a new load into pictureImage.
        Glide.with(getContext()).load(state.getImageUrl()).into((AppCompatImageView) findViewById(ResourceIds.pictureImage));
    }
}
