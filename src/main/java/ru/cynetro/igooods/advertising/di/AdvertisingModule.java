/*
 * Holds one Advertising instance supplied at construction and exposes it through getAdvertising,
 * which AdvertisingModuleProvideFactory reads to provide the Advertising binding.
 */
package ru.cynetro.igooods.advertising.di;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.advertising.Advertising;

public final class AdvertisingModule {
    private final Advertising advertising;

    public AdvertisingModule(Advertising advertising) {
        Intrinsics.checkNotNullParameter(advertising, "advertising");
        this.advertising = advertising;
    }

    public final Advertising getAdvertising() {
        return this.advertising;
    }
}
