/*
 * Extends TechWorkItem with the error screen's secondary, phone and spinner visibilities and its
 * top padding.
 */
package ru.cynetro.igooods.ui.launch.error;

import ru.cynetro.igooods.ui.techwork.info.TechWorkItem;

public interface ErrorState
        extends TechWorkItem {

    int getSecondaryVisibility();

    int getPhoneVisibility();

    int getTopPadding();

    int getSpinnerVisibility();
}
