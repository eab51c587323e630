/*
 * Abstract bottom-sheet dialog that opens expanded, inflates a subclass layout and puts a
 * subclass-made content fragment into its fragmentContainer as a child fragment. The child is
 * added only when savedInstanceState is null, so a restored dialog keeps the child that the
 * fragment manager brings back instead of adding a second one. While resumed, a key listener
 * handles back: it pops the child back stack when it has entries and otherwise dismisses the
 * sheet.
 */
package ru.cynetro.igooods.common.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;

public abstract class PhotoDialogBase extends BaseBottomSheetDialogFragment {

    @Override
    public boolean isStartExpanded() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainer, createContentFragment());
            // commitAllowingStateLoss() commits even if state has already been saved, in which
            // case this change can be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Installed here and removed in onPause(), so the dialog holds this listener only between
        // those two calls.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> handleBackKey(this, dialog, keyCode, event));
    }

    @Override
    public void onPause() {
        super.onPause();
        getDialog().setOnKeyListener(null);
    }

    /**
     * The layout must contain R.id.fragmentContainer, which onViewCreated() replaces into.
     */
    public abstract int getLayoutResId();

    public abstract Fragment createContentFragment();

    // Back key: pops the child back stack first, otherwise closes the sheet
    private static final boolean handleBackKey(PhotoDialogBase this$0, DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 4 is KeyEvent.KEYCODE_BACK and 0 is ACTION_DOWN; only the down event acts, and the up
        // event is consumed without doing anything.
        if (keyCode == 4) {
            if (event.getAction() == 0) {
                if (this$0.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    this$0.getChildFragmentManager().popBackStack();
                    return false;
                }

                this$0.getDialog().getBehavior().setSkipCollapsed(true);
                this$0.dismiss();
            }

            return true;
        }

        return false;
    }
}
