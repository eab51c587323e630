package ru.cynetro.igooods.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;

/**
 * Always opens collapsed and can be hidden. Both values are fixed by the getter overrides below,
 * regardless of the base fields.
 */
public abstract class BackHandlingBottomSheetFragment extends BottomSheetBaseFragment {

    private final boolean collapsedOnOpen = true;

    @Override
    protected boolean isCollapsedOnOpen() {
        return collapsedOnOpen;
    }

    private final boolean hideable = true;

    @Override
    protected boolean isHideable() {
        return hideable;
    }

    protected abstract void setupContent();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Content is set up only when there is no saved state. The icon visibility is refreshed
        // every time.
        if (savedInstanceState == null) setupContent();
        updateCloseIconVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getChildFragmentManager().addOnBackStackChangedListener(() -> onDismissRequested(this));
    }

    private static final void onDismissRequested(BackHandlingBottomSheetFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateCloseIconVisibility();
    }

    /**
     * The close icon is visible only while getBackStackEntryCount() is positive.
     */
    private void updateCloseIconVisibility() {
        ImageView v = (ImageView) getView().findViewById(R.id.iconImageView);
        v.setVisibility(getChildFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Both the close icon and the back key, when getBackStackEntryCount() is positive, route here.
     */
    @Override
    protected void onCloseRequested() {
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().setOnKeyListener((d, k, e) -> handleBackKey(this, d, k, e));
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause(), the reverse of the order used when it was installed in
        // onResume().
        getDialog().setOnKeyListener(null);
        super.onPause();
    }

    // Back key: closes the sheet when the child back stack is empty, otherwise steps back
    private static final boolean handleBackKey(BackHandlingBottomSheetFragment this$0, DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Key-up is always consumed. Only key-down acts.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
            if (this$0.getChildFragmentManager().getBackStackEntryCount() <= 0) {
                this$0.dismiss();
                return true;
            }
            this$0.onCloseRequested();
        }

        return false;
    }
}
