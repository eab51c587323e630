/*
 * Wraps each content view in Material's bottom sheet dialog layout, but gives the sheet a
 * BottomSheetCustomBehavior in place of the layout's own behaviour. The container and behaviour
 * are built lazily, on the first call to getBehavior or setContentView, and are reused after that.
 * Each setContentView empties the sheet, adds the new view and sets the outside-tap listener
 * again. The cancelable field also controls whether the sheet may be hidden, and hideCallback
 * cancels the dialog once the sheet reaches the hidden state. With dismissWithAnimation set,
 * cancel first hides the sheet, and that callback then calls cancel again to close the dialog.
 */
package ru.cynetro.igooods.util.ui.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog that shows its content in a bottom sheet, as Material's BottomSheetDialog does, with a
 * {@link BottomSheetCustomBehavior} on the sheet. Hiding the sheet cancels the dialog.
 */
public class CustomBottomSheetDialog extends AppCompatDialog {

    /**
     * Stays null until ensureContainerAndBehavior runs; getBehavior and wrapInBottomSheet both
     * call it, so either one creates it.
     */
    private BottomSheetCustomBehavior<FrameLayout> behavior;
    private FrameLayout container;
    private boolean dismissWithAnimation;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Becomes true once setCanceledOnTouchOutside is called or the theme's
     * windowCloseOnTouchOutside has been read; from then on canceledOnTouchOutside holds the
     * cached answer.
     */
    private boolean canceledOnTouchOutsideSet;

    private final BottomSheetBehavior.BottomSheetCallback hideCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // This is where an animated cancel ends: cancel sees STATE_HIDDEN on this
                    // second call and goes straight to the base cancel.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        cancel();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            };

    public CustomBottomSheetDialog(Context context) {
        this(context, 0);
    }

    public CustomBottomSheetDialog(Context context, int theme) {
        // The theme must be resolved before the base constructor runs, so getThemeResId is static
        // and takes the context as an argument.
        super(context, getThemeResId(context, theme));
        // The sheet draws its own top; the dialog has no title bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * An explicit non-zero theme wins, then the theme's bottomSheetDialogTheme attribute; for
     * example, theme 0 in a theme without that attribute gives
     * Theme_Design_Light_BottomSheetDialog.
     */
    private static int getThemeResId(Context context, int themeId) {
        if (themeId != 0) {
            return themeId;
        }
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
            return outValue.resourceId;
        }
        return R.style.Theme_Design_Light_BottomSheetDialog;
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Only a change is passed on to the behaviour; if the behaviour does not exist yet,
        // ensureContainerAndBehavior applies cancelable when it creates it.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A sheet hidden before the dialog was shown again opens collapsed.
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /** With dismissWithAnimation the sheet slides away first and the dialog is cancelled once hidden. */
    @Override
    public void cancel() {
        BottomSheetCustomBehavior<FrameLayout> sheetBehavior = getBehavior();
        // Without animation, or when the sheet is already hidden, the dialog closes at once;
        // otherwise hiding the sheet starts the slide and hideCallback finishes the cancel.
        if (!dismissWithAnimation || sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            super.cancel();
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Enabling cancel on outside touch also sets the cancelable field, so the outside-tap
        // listener's check can pass.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }

    public BottomSheetCustomBehavior<FrameLayout> getBehavior() {
        ensureContainerAndBehavior();
        return behavior;
    }

    public void setDismissWithAnimation(boolean dismissWithAnimation) {
        this.dismissWithAnimation = dismissWithAnimation;
    }

    public boolean getDismissWithAnimation() {
        return dismissWithAnimation;
    }

    private FrameLayout ensureContainerAndBehavior() {
        if (container == null) {
            // Inflated only once; later content views go into this same container.
            container = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
            // The layout names Material's behaviour; the sheet gets this dialog's own instead.
            behavior = new BottomSheetCustomBehavior<>(getContext(), null);
            ((CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams()).setBehavior(behavior);
            // The callback is registered once, together with the behaviour, so a hidden sheet
            // cancels the dialog only one time.
            behavior.addBottomSheetCallback(hideCallback);
            behavior.setHideable(cancelable);
        }
        return container;
    }

    private View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        ensureContainerAndBehavior();
        CoordinatorLayout coordinator = container.findViewById(R.id.coordinator);
        // The layout id is used only when no view is given; it is inflated against the coordinator
        // for its layout params but not attached to it.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
        // Clears the sheet so that replacing the content leaves exactly one child.
        bottomSheet.removeAllViews();
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        // A tap outside the sheet cancels the dialog when it may be cancelled that way.
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(v -> {
            // All three must hold: the dialog is cancelable, it is showing, and outside touches
            // may close it.
            if (cancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                cancel();
            }
        });
        // Touches on the sheet itself never fall through to the outside area.
        bottomSheet.setOnTouchListener((View v, MotionEvent event) -> true);
        return container;
    }

    private boolean shouldWindowCloseOnTouchOutside() {
        if (!canceledOnTouchOutsideSet) {
            // The theme attribute is read once, defaults to true when it is unset, and the
            // TypedArray is recycled before its value is cached.
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            canceledOnTouchOutsideSet = true;
        }
        return canceledOnTouchOutside;
    }
}
