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

/**
 * The sheet starts expanded. Subclasses supply the layout and the content fragment.
 */
public abstract class PhotoDialogBase extends BaseBottomSheetDialogFragment {

    @Override
    public boolean isStartExpanded() {
        return true;
    }

    @Override
    public View n5(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void I5(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.I5(view, savedInstanceState);
        // Runs only when there is no saved state, so a restore does not add the content fragment
        // again.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = h4().m();
            transaction.s(R.id.fragmentContainer, createContentFragment());
            transaction.l();
        }
    }

    @Override
    public void E5() {
        super.E5();
        // Installed here and removed in z5(), so the dialog holds this listener only between those
        // two calls.
        Q6().setOnKeyListener((dialog, keyCode, event) -> handleBackKey(this, dialog, keyCode, event));
    }

    @Override
    public void z5() {
        super.z5();
        Q6().setOnKeyListener(null);
    }

    public abstract int getLayoutResId();

    public abstract Fragment createContentFragment();

    // Back key: pops the child back stack first, otherwise closes the sheet
    private static final boolean handleBackKey(PhotoDialogBase this$0, DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. Only key-down acts. The matching
        // key-up still returns true, so it is consumed without a second effect.
        if (keyCode == 4) {
            if (event.getAction() == 0) {
                if (this$0.h4().n0() > 0) {
                    this$0.h4().W0();
                    // Returns false after stepping back. Only the closing branch consumes the
                    // key-down.
                    return false;
                }

                this$0.Q6().f().e0(true);
                this$0.O6();
            }

            return true;
        }

        return false;
    }
}
