/*
 * Provides one shared function object with no arguments that returns Unit and does nothing.
 * CatalogAdvertisingView sets it as its initial itemClick, so a tap before setItemClick has no
 * effect.
 */
package ru.cynetro.igooods.ui.catalog.adapter.advertising;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default item click handler that does nothing.
final class CatalogAdvertisingView$a extends Lambda<Unit> implements Function0<Unit> {
    public static final CatalogAdvertisingView$a INSTANCE = new CatalogAdvertisingView$a();

    public final void doNothing() {
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    CatalogAdvertisingView$a() {
        // Arity 0 matches Function0.
        super(0);
    }
}
