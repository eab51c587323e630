/*
 * Setters for a bottom sheet's buttons and icon; BottomSheetBaseFragment passes each visibility
 * int straight to View.setVisibility().
 */
package ru.cynetro.igooods.sheet;

public interface BottomSheetButtonsView {
    void setCloseButtonVisibility(int i);

    void setSecondaryButtonVisibility(int i);

    void setIconVisibility(int i);

    void setPrimaryButtonEnabled(boolean z);

    void setPrimaryButtonVisibility(int i);

    void setSecondaryButtonEnabled(boolean z);
}
