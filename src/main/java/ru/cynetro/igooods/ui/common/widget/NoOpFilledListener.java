package ru.cynetro.igooods.ui.common.widget;

import h.r;
import app.reflect.collections.l_2;

/**
 * Shared default for the filled listener; calling it has no effect.
 */
final class NoOpFilledListener extends l_2 implements h.y.c.l_2<String, r> {
    public static final NoOpFilledListener INSTANCE = new NoOpFilledListener();

    NoOpFilledListener() {
        super(1);
    }

    @Override
    public r c(String value) {
        ignoreFilled(value);
        return r.a;
    }

    // Default listener: does nothing
    public final void ignoreFilled(String value) {
    }
}
