/*
 * Drag callback whose tryCaptureView returns true for every child and pointer, so ViewDragHelper
 * may capture any touched view.
 */
package ru.cynetro.igooods.ui.common.widget.notification;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public final class CaptureAllDragCallback extends ViewDragHelper.Callback {
    CaptureAllDragCallback() {
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return true;
    }
}
