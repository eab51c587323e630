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
    public void I5(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.I5(view, savedInstanceState);

        // Content is set up only when there is no saved state. The icon visibility is refreshed
        // every time.
        if (savedInstanceState == null) setupContent();
        updateCloseIconVisibility();
    }

    @Override
    public void j5(Bundle savedInstanceState) {
        super.j5(savedInstanceState);
        h4().i(() -> onDismissRequested(this));
    }

    private static final void onDismissRequested(BackHandlingBottomSheetFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateCloseIconVisibility();
    }

    /**
     * The close icon is visible only while n0() is positive.
     */
    private void updateCloseIconVisibility() {
        ImageView v = (ImageView) M4().findViewById(R.id.iconImageView);
        v.setVisibility(h4().n0() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Both the close icon and the back key, when n0() is positive, route here.
     */
    @Override
    protected void onCloseRequested() {
        h4().W0();
    }

    @Override
    public void E5() {
        super.E5();
        Q6().setOnKeyListener((d, k, e) -> handleBackKey(this, d, k, e));
    }

    @Override
    public void z5() {
        // Cleared before super.z5(), the reverse of the order used when it was installed in E5().
        Q6().setOnKeyListener(null);
        super.z5();
    }

    // Back key: closes the sheet when the child back stack is empty, otherwise steps back
    private static final boolean handleBackKey(BackHandlingBottomSheetFragment this$0, DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Key-up is always consumed. Only key-down acts.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
            if (this$0.h4().n0() <= 0) {
                this$0.O6();
                return true;
            }
            this$0.onCloseRequested();
        }

        return false;
    }
}
