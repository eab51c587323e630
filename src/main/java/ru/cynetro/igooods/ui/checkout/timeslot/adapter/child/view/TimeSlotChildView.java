/*
 * A single time-slot cell. bind writes the slot's time text, sets the visibility of the background
 * and the check icon from the state, and wires background clicks to the onClick handler. The click
 * action reads onClick when the click happens rather than when bind runs, so a handler set after
 * bind is the one called. onClick starts as the shared no-op and cannot be set to null, so a click
 * before any handler is set does nothing.
 */
package ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view.state.TimeSlotChildState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class TimeSlotChildView extends ConstraintLayout {
    /**
     * Never null: it starts as the no-op and the setter rejects null.
     */
    private Function0<Unit> onClick = NoOpClickAction.INSTANCE;

    public final void bind(TimeSlotChildState timeSlotChildState) {
        Intrinsics.checkNotNullParameter(timeSlotChildState, "state");
        TextView textView = (TextView) findViewById(ResourceIds.timeView);
        Intrinsics.checkNotNullExpressionValue(textView, "timeView");
        ViewExtensionsKt.setTextValue(textView, timeSlotChildState.getTime());
        // The state supplies raw visibility codes, which TimeSlotChildStateImpl builds as 0
        // (visible), 4 (invisible) or 8 (gone).
        findViewById(ResourceIds.backgroundView).setVisibility(timeSlotChildState.getBackgroundVisibility());
        ((ImageView) findViewById(ResourceIds.checkIconView)).setVisibility(timeSlotChildState.getIconVisibility());
        View findViewById = findViewById(ResourceIds.backgroundView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "backgroundView");
        // Forwards background clicks to the current onClick handler.
        final class ClickAction extends Lambda<Unit> implements Function0<Unit> {
            public final void dispatchClick() {
                // Looks up the handler through the getter each time, so replacing onClick later
                // needs no re-bind.
                TimeSlotChildView.this.getOnClick().invoke();
            }

            @Override
            public Unit invoke() {
                dispatchClick();
                return Unit.INSTANCE;
            }

            ClickAction() {
                super(0);
            }
        }
        // A new action is attached on each bind; it holds no slot data, only a path back to this
        // view's current handler.
        ViewExtensionsKt.setOnClick(findViewById, new ClickAction());
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    /**
     * Passing null fails the parameter check.
     */
    public final void setOnClick(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onClick = function0;
    }

    public TimeSlotChildView(Context context, AttributeSet attributeSet, int i) {
        // Only the context is checked for null; the attribute set may be null.
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TimeSlotChildView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask sets a null attribute set and bit 4 sets style 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public TimeSlotChildView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set with default style 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
