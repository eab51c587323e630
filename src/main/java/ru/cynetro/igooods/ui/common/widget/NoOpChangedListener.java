/*
 * Kotlin function object that takes a String, ignores it and returns Unit; PhoneNumberEditText
 * holds its shared INSTANCE as the changed-value listener until setOnChangedListener replaces it.
 */
package ru.cynetro.igooods.ui.common.widget;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class NoOpChangedListener extends Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
    public static final NoOpChangedListener INSTANCE = new NoOpChangedListener();

    NoOpChangedListener() {
        super(1);
    }

    @Override
    public Unit invoke(String value) {
        ignoreChange(value);
        return Unit.INSTANCE;
    }

    // Default listener: does nothing
    public final void ignoreChange(String value) {
    }
}
