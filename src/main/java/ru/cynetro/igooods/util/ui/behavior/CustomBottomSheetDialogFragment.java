package ru.cynetro.igooods.util.ui.behavior;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A dialog fragment shown as a {@link CustomBottomSheetDialog}, the base of the app's sheets.
 */
public class CustomBottomSheetDialogFragment extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CustomBottomSheetDialog(requireContext(), getTheme());
    }

    /** The sheet dialog, or null before it is created and after it is gone. */
    @Override
    public CustomBottomSheetDialog getDialog() {
        return (CustomBottomSheetDialog) super.getDialog();
    }

    /** Closes the sheet, as a tap on its close control does. */
    public void dismissSheet() {
        dismiss();
    }
}
