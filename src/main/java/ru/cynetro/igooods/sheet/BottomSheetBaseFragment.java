/*
 * Base for bottom-sheet dialog fragments that share one layout of a top overflow strip, icons and
 * buttons, whose clicks go to overridable hooks that do nothing by default. onCreate() saves the
 * host activity's soft-input mode and applies the sheet theme, and onDestroy() puts the saved mode
 * back. The sheet is configured only when the dialog is shown: the show listener from
 * onCreateDialog() calls setupBottomSheet(), which sets the starting state, hideability and, for
 * sheets that open collapsed, the height, and dismisses the fragment once the sheet is hidden.
 * Subclasses steer this through isHideable(), isCollapsedOnOpen() and getFixedHeight().
 */
package ru.cynetro.igooods.sheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.util.FragmentExtensionsKt;
import ru.cynetro.igooods.util.ui.behavior.BottomSheetCustomBehavior;
import ru.cynetro.igooods.util.ui.behavior.CustomBottomSheetDialog;

public abstract class BottomSheetBaseFragment extends MvpBottomSheetFragment implements BottomSheetButtonsView {

    /**
     * Null when no activity, window or attributes were available in onCreate(). In that case
     * nothing is restored in onDestroy().
     */
    private Integer savedSoftInputMode;

    /**
     * Never assigned in this class, so isHideable() is false unless a subclass overrides it.
     */
    private boolean hideable;
    protected boolean isHideable() {
        return hideable;
    }

    /**
     * Never assigned here, so the default is false: the sheet opens expanded, topOverflow is shown
     * and no height is applied.
     */
    private boolean collapsedOnOpen;
    protected boolean isCollapsedOnOpen() {
        return collapsedOnOpen;
    }

    /**
     * Null means collapsed sheets take their height from
     * FragmentExtensionsKt.getContentHeight(this); never assigned here, so overriding the getter
     * is the only way to fix a height.
     */
    private Integer fixedHeight;
    protected Integer getFixedHeight() {
        return fixedHeight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Later lookups of topOverflow, iconImageView, primaryButton, endIconImageView,
        // closeButton and secondaryButton call methods on the result directly, so each id must be
        // present in this layout.
        return inflater.inflate(R.layout.bottomsheet_base_old, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View topOverflow = getView().findViewById(R.id.topOverflow);
        // Shown only for sheets that open expanded.
        topOverflow.setVisibility(isCollapsedOnOpen() ? View.GONE : View.VISIBLE);

        bindButtons();
    }

    /**
     * Empty defaults; a subclass overrides only the hooks its controls use.
     */
    protected void onCloseRequested() {}
    protected void onFirstActionRequested() {}
    protected void onSecondActionRequested() {}
    protected void onThirdActionRequested() {}
    protected void onFourthActionRequested() {}

    private void setupBottomSheet(CustomBottomSheetDialog sheetDialog) {
        // Looked up by the Material bottom-sheet container id; if it is absent, the sheet gets no
        // state, height or hide handling.
        View bottomSheetView = sheetDialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheetView != null) {
            BottomSheetCustomBehavior behavior = BottomSheetCustomBehavior.from(bottomSheetView);
            // 4 = collapsed, 3 = expanded
            behavior.setState(isCollapsedOnOpen() ? 4 : 3);
            behavior.setSkipCollapsed(true);
            behavior.setHideable(isHideable());

            if (isCollapsedOnOpen()) {
                Integer fixed = getFixedHeight();
                // Example: getFixedHeight() returning 600 gives h = 600 for both the root view's
                // height and the peek height; returning null uses getContentHeight(this) instead.
                int h = fixed == null ? FragmentExtensionsKt.getContentHeight(this) : fixed;

                View v = getView();
                if (v != null) {
                    View v2 = getView();
                    ViewGroup.LayoutParams p = null;
                    if (v2 != null) {
                        ViewGroup.LayoutParams c = v2.getLayoutParams();
                        if (c != null) {
                            // The root's existing params object gets height h and is passed back
                            // to setLayoutParams() so the new height is applied.
                            c.height = h;
                            Unit unit = Unit.INSTANCE;
                            p = c;
                        }
                    }
                    v.setLayoutParams(p);
                }

                // Uses the same h as the root view's height.
                behavior.setPeekHeight(h);
            }

            // Slides are ignored. Only the hidden state triggers dismiss().
            behavior.setBottomSheetCallback(new BottomSheetCustomBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float value) {
                    Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
                }

                @Override
                public void onStateChanged(View bottomSheet, int state) {
                    Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
                    // 5 = hidden
                    if (state == 5) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Mapping by view: iconImageView calls onCloseRequested(), primaryButton calls
     * onSecondActionRequested() and endIconImageView calls onFirstActionRequested(). closeButton
     * and secondaryButton get listeners only from setPrimaryButtonEnabled() and
     * setSecondaryButtonEnabled().
     */
    private void bindButtons() {
        ImageView iconView = (ImageView) getView().findViewById(R.id.iconImageView);
        iconView.setOnClickListener(v -> onCloseClick(this, v));

        Button primaryButton = (Button) getView().findViewById(R.id.primaryButton);
        primaryButton.setOnClickListener(v -> onBackClick(this, v));

        ImageView endIconView = (ImageView) getView().findViewById(R.id.endIconImageView);
        endIconView.setOnClickListener(v -> onPrimaryClick(this, v));
    }

    private static final void onCloseClick(BottomSheetBaseFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onCloseRequested();
    }

    private static final void onBackClick(BottomSheetBaseFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onSecondActionRequested();
    }

    private static final void onPrimaryClick(BottomSheetBaseFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onFirstActionRequested();
    }

    /**
     * Installed on closeButton by setPrimaryButtonEnabled(true).
     */
    private static final void onEnabledPrimaryClick(BottomSheetBaseFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onThirdActionRequested();
    }

    // Disabled button: clicks are swallowed
    private static final void onDisabledPrimaryClick(View it) {}

    // Disabled button: clicks are swallowed
    private static final void onDisabledSecondaryClick(View it) {}

    /**
     * Installed on secondaryButton by setSecondaryButtonEnabled(true).
     */
    private static final void onEnabledSecondaryClick(BottomSheetBaseFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onFourthActionRequested();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the parent class to build a CustomBottomSheetDialog; any other dialog
        // type throws ClassCastException here.
        CustomBottomSheetDialog dialog = (CustomBottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Sheet setup is deferred until the dialog is shown, when its bottom-sheet container can
        // be looked up.
        dialog.setOnShowListener(d -> onDialogShow(this, dialog, d));

        return dialog;
    }

    /**
     * this_apply and it are the same dialog; setup uses this_apply.
     */
    private static final void onDialogShow(BottomSheetBaseFragment this$0, CustomBottomSheetDialog this_apply, DialogInterface it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        this$0.setupBottomSheet(this_apply);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        Window window = activity == null ? null : activity.getWindow();
        WindowManager.LayoutParams attributes = window == null ? null : window.getAttributes();
        // Captured before the theme style is applied, so onDestroy() can put the activity's
        // original soft-input mode back.
        savedSoftInputMode = attributes == null ? null : Integer.valueOf(attributes.softInputMode);
        // 0 is DialogFragment.STYLE_NORMAL; the theme has to be set here, before onCreateDialog()
        // builds the dialog.
        setStyle(0, R.style.AppBottomSheetDialogThemeOld);
    }

    @Override
    public void onDestroy() {
        // Restored before super.onDestroy(), while getActivity() can still return the activity.
        if (savedSoftInputMode != null) {
            Activity activity = getActivity();
            Window window = activity == null ? null : activity.getWindow();
            if (window != null) window.setSoftInputMode(savedSoftInputMode);
        }
        super.onDestroy();
    }

    @Override
    public void setCloseButtonVisibility(int visibility) {
        // closeButton is also the button that setPrimaryButtonEnabled() recolors and rewires.
        Button button = (Button) getView().findViewById(R.id.closeButton);

        button.setVisibility(visibility);
    }

    @Override
    public void setSecondaryButtonVisibility(int visibility) {
        Button button = (Button) getView().findViewById(R.id.secondaryButton);
        button.setVisibility(visibility);
    }

    @Override
    public void setIconVisibility(int visibility) {
        // Same iconImageView that bindButtons() wires to onCloseRequested().
        ImageView button = (ImageView) getView().findViewById(R.id.iconImageView);
        button.setVisibility(visibility);
    }

    @Override
    public void setPrimaryButtonEnabled(boolean isEnabled) {
        // Works on closeButton, not primaryButton. Enabled: success_text color and clicks go to
        // onThirdActionRequested(). Disabled: gray_80 color and a listener that ignores clicks;
        // the view's own enabled flag is never changed.
        int iColor = ContextCompat.getColor(requireContext(), isEnabled ? R.color.success_text : R.color.gray_80);
        Button button = (Button) getView().findViewById(R.id.closeButton);
        button.setTextColor(iColor);

        button.setOnClickListener(isEnabled ? v -> onEnabledPrimaryClick(this, v) : v -> onDisabledPrimaryClick(v));
    }

    @Override
    public void setPrimaryButtonVisibility(int visibility) {
        // This is the view whose clicks bindButtons() sends to onSecondActionRequested().
        Button button = (Button) getView().findViewById(R.id.primaryButton);
        button.setVisibility(visibility);
    }

    @Override
    public void setSecondaryButtonEnabled(boolean isEnabled) {
        // Enabled: success_text color and clicks go to onFourthActionRequested(). Disabled:
        // gray_80 and clicks are ignored.
        int iColor = ContextCompat.getColor(requireContext(), isEnabled ? R.color.success_text : R.color.gray_80);
        Button button = (Button) getView().findViewById(R.id.secondaryButton);

        button.setTextColor(iColor);

        button.setOnClickListener(isEnabled ? v -> onEnabledSecondaryClick(this, v) : v -> onDisabledSecondaryClick(v));
    }
}
