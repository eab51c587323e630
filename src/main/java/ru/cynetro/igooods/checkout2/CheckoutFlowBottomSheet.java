/*
 * Bottom sheet that hosts the checkout flow. It tells the PhotoDialogBase parent which layout to
 * inflate, turns off fit-to-contents sizing and supplies a new CheckoutFragment as its content.
 * After the base view setup, it tints the root background gray. Instances come from the
 * Companion's newInstance.
 */
package ru.cynetro.igooods.checkout2;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.common.sheet.PhotoDialogBase;

public final class CheckoutFlowBottomSheet extends PhotoDialogBase {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final CheckoutFlowBottomSheet newInstance() {
            return new CheckoutFlowBottomSheet();
        }

        /**
         * The static field passes null here, and the argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_sheet_checkout_flow;
    }

    @Override
    public boolean isFitToContents() {
        return false;
    }

    @Override
    public Fragment createContentFragment() {
        return CheckoutFragment.factory.newInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first so the base setup is finished before the background is tinted. SRC_ATOP
        // keeps the background's shape and alpha while replacing its colour.
        super.onViewCreated(view, savedInstanceState);
        view.getBackground().setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray_95), PorterDuff.Mode.SRC_ATOP);
    }
}
