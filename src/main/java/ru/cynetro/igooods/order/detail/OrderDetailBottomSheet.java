/*
 * Shows one order's details in a bottom sheet whose content is an OrderDetailFragment, built from
 * the order id stored in the sheet's arguments. Create it with Companion.newInstance, because
 * createContentFragment reads that id back through requireArguments. While the sheet is resumed, a
 * dialog key listener sends each back press to the detail fragment, to the child back stack, or to
 * dismissing the sheet.
 */
package ru.cynetro.igooods.order.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.common.sheet.PhotoDialogBase;
import ru.cynetro.igooods.order.detail2.OrderDetailFragment;

public final class OrderDetailBottomSheet extends PhotoDialogBase {
    /**
     * Shared holder for the newInstance factory; its private constructor keeps this the only
     * instance.
     */
    public static final Companion companion = new Companion();

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_sheet_base_container;
    }

    @Override
    public Fragment createContentFragment() {
        // The key "order_id" must match the one newInstance writes, and requireArguments throws
        // IllegalStateException when no arguments were set, so a sheet built without newInstance
        // fails here.
        return OrderDetailFragment.factory.newInstance(requireArguments().getLong("order_id"), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back is handled on ACTION_DOWN. With a child back stack, the detail fragment handles it
        // if it is the one CollectionsKt.lastOrNull picks; otherwise the stack pops. Without one, the fragment
        // handles it or the sheet is dismissed.
        DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> {
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                        List<Fragment> fragments = getChildFragmentManager().getFragments();
                        if (fragments.isEmpty()) {
                            getChildFragmentManager().popBackStack();
                        } else {
                            // lastOrNull takes the final entry of getFragments, and only an
                            // OrderDetailFragment gets onBackPressed; any other child makes the
                            // stack pop instead.
                            Fragment fragment = CollectionsKt.lastOrNull(fragments);
                            if (fragment == null) {
                                getChildFragmentManager().popBackStack();
                            } else {
                                if (fragment instanceof OrderDetailFragment) {
                                    ((OrderDetailFragment) fragment).onBackPressed();
                                } else {
                                    getChildFragmentManager().popBackStack();
                                }
                            }
                        }
                        // The key down is left unconsumed once the child back stack was handled
                        return handled;
                    } else {
                        List<Fragment> fragments = getChildFragmentManager().getFragments();
                        if (fragments.isEmpty()) {
                            dismiss();
                        } else {
                            Fragment fragment = CollectionsKt.lastOrNull(fragments);
                            if (fragment == null) {
                                dismiss();
                            } else {
                                if (fragment instanceof OrderDetailFragment) {
                                    ((OrderDetailFragment) fragment).onBackPressed();
                                    // The detail fragment took the press, so the key down returns
                                    // false and the dismiss path is skipped.
                                    return handled;
                                } else {
                                    dismiss();
                                }
                            }
                        }
                    }
                }
                // Reached on a back key down that ended in dismiss() and on every other back
                // action, such as ACTION_UP, so those are reported as consumed; keys other than
                // back keep false.
                handled = true;
            }
            return handled;
        };
        // Installed here and cleared in onPause, so the dialog does not keep a listener that refers
        // to this fragment.
        requireDialog().setOnKeyListener(keyListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        requireDialog().setOnKeyListener(null);
    }

    @Override
    public boolean isFitToContents() {
        return true;
    }

    public static final class Companion {
        private Companion() {

        }

        /**
         * Stores orderId under "order_id" for createContentFragment; for example, newInstance(42)
         * gives a sheet whose content fragment is created with 42.
         */
        public final OrderDetailBottomSheet newInstance(long orderId) {
            OrderDetailBottomSheet fragment = new OrderDetailBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putLong("order_id", orderId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
