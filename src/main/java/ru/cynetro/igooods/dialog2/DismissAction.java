/*
 * Zero-argument Kotlin function that dismisses the dialog it was built with; DialogBuilder.show
 * shares one instance among all buttons, so every click closes the same dialog.
 */
package ru.cynetro.igooods.dialog2;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
    final AppCompatDialog dialog;

    public final void dismissDialog() {
        this.dialog.dismiss();
    }

    @Override
    public Unit invoke() {
        dismissDialog();
        return Unit.INSTANCE;
    }

    DismissAction(AppCompatDialog dialog) {
        super(0);
        this.dialog = dialog;
    }
}
