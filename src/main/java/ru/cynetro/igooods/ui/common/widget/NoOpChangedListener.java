package ru.cynetro.igooods.ui.common.widget;

import h.r;
import app.reflect.collections.l_2;

/**
 * Shared default for the change listener; calling it has no effect.
 */
final class NoOpChangedListener extends l_2 implements h.y.c.l_2<String, r> {
    public static final NoOpChangedListener INSTANCE = new NoOpChangedListener();

    NoOpChangedListener() {
        super(1);
    }

    @Override
    public r c(String value) {
        ignoreChange(value);
        return r.a;
    }

    // Default listener: does nothing
    public final void ignoreChange(String value) {
    }
}
