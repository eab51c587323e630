package ru.cynetro.igooods.ui.common.widget.notification;

import android.view.View;

import b.j.b.d_2;

/**
 * Stateless callback that never rejects a child view or pointer.
 */
public final class CaptureAllDragCallback extends d_2.c_2 {
    CaptureAllDragCallback() {
    }

    @Override
    public boolean m(View child, int pointerId) {
        return true;
    }
}
