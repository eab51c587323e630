/*
 * Two-argument Kotlin function object that unboxes the focus flag and ignores both values;
 * PhoneNumberEditText uses its single INSTANCE as the focus-change listener until
 * setOnChangeFocusListener supplies another.
 */
package ru.cynetro.igooods.ui.common.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoOpFocusChangeListener extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
    public static final NoOpFocusChangeListener INSTANCE = new NoOpFocusChangeListener();

    NoOpFocusChangeListener() {
        super(2);
    }

    @Override
    public Unit invoke(String value, Boolean hasFocus) {
        ignoreFocusChange(value, hasFocus.booleanValue());
        return Unit.INSTANCE;
    }

    // Default listener: does nothing
    public final void ignoreFocusChange(String value, boolean hasFocus) {
    }
}
