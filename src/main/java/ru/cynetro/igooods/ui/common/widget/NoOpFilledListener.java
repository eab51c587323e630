/*
 * Kotlin function object that takes a String, ignores it and returns Unit; PhoneNumberEditText
 * holds its shared INSTANCE as the filled-value listener until setOnFilledListener replaces it.
 */
package ru.cynetro.igooods.ui.common.widget;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class NoOpFilledListener extends Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
    public static final NoOpFilledListener INSTANCE = new NoOpFilledListener();

    NoOpFilledListener() {
        super(1);
    }

    @Override
    public Unit invoke(String value) {
        ignoreFilled(value);
        return Unit.INSTANCE;
    }

    // Default listener: does nothing
    public final void ignoreFilled(String value) {
    }
}
