package ru.cynetro.igooods.ui.common.widget;

import h.r;
import h.y.c.p;
import app.reflect.collections.l_2;

/**
 * Shared default for the focus listener, so callers never need a null check before calling it.
 */
final class NoOpFocusChangeListener extends l_2 implements p<String, Boolean, r> {
    public static final NoOpFocusChangeListener INSTANCE = new NoOpFocusChangeListener();

    NoOpFocusChangeListener() {
        super(2);
    }

    @Override
    public r d(String value, Boolean hasFocus) {
        ignoreFocusChange(value, hasFocus.booleanValue());
        return r.a;
    }

    // Default listener: does nothing
    public final void ignoreFocusChange(String value, boolean hasFocus) {
    }
}
