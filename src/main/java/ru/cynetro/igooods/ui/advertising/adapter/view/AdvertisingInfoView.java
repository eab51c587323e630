/*
 * Android LinearLayout that copies an AdvertisingInfoState into its title and description text
 * views and a ShimmerFrameLayout. All three constructors end in the standard context, attrs and
 * defStyleAttr view constructor.
 */
package ru.cynetro.igooods.ui.advertising.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.ui.advertising.state.info.AdvertisingInfoState;

public final class AdvertisingInfoView extends LinearLayout {
    public AdvertisingInfoView(Context context, AttributeSet attrs) {
        // Mask 4 sets only the defStyleAttr bit, so attrs is kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    // Substitutes defaults for the arguments whose bits are set in mask
    public AdvertisingInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 yields context, null and 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AdvertisingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void bindState(AdvertisingInfoState state) {
        // Each bind looks up its children by id, so the inflated layout must hold titleText,
        // descriptionText and loadingShimmer. The shimmer's visibility comes from the state's
        // title visibility value.
        Intrinsics.checkNotNullParameter(state, "state");
        ((TextView) findViewById(ResourceIds.titleText)).setText(state.getTitle());
        ((TextView) findViewById(ResourceIds.descriptionText)).setText(state.getDescription());
        ((TextView) findViewById(ResourceIds.descriptionText)).setVisibility(state.getDescriptionVisibility());
        ((ShimmerFrameLayout) findViewById(ResourceIds.loadingShimmer)).setVisibility(state.getTitleVisibility());
    }
}
