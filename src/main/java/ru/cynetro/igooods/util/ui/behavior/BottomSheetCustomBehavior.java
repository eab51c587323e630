package ru.cynetro.igooods.util.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom-sheet behaviour of {@link CustomBottomSheetDialog}. It behaves as Material's
 * {@link BottomSheetBehavior}; {@link #from(View)} hands it back typed for the sheets' setup code.
 */
public class BottomSheetCustomBehavior<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetCustomBehavior() {
        super();
    }

    public BottomSheetCustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behaviour of a view laid out in a CoordinatorLayout.
     *
     * @throws IllegalArgumentException when the view has another behaviour or none
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetCustomBehavior<V> from(V view) {
        BottomSheetBehavior<V> behavior = BottomSheetBehavior.from(view);
        if (!(behavior instanceof BottomSheetCustomBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetCustomBehavior");
        }
        return (BottomSheetCustomBehavior<V>) behavior;
    }

    /** Receives the sheet's state changes and slides. */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
