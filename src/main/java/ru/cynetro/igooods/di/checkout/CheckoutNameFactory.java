/*
 * Supplies the note name held by a CheckoutParams instance as a String provider. get,
 * provideInstance and proxyProvideName each pass straight through to getName.
 */
package ru.cynetro.igooods.di.checkout;

import javax.inject.Provider;

public final class CheckoutNameFactory implements Provider<String> {

    private final CheckoutParams module;

    public CheckoutNameFactory(CheckoutParams module) {
        this.module = module;
    }

    public static CheckoutNameFactory create(CheckoutParams module) {
        return new CheckoutNameFactory(module);
    }

    public static String provideInstance(CheckoutParams module) {
        return proxyProvideName(module);
    }

    /**
     * There is no null check here, so a null name stored in CheckoutParams is returned as is.
     */
    public static String proxyProvideName(CheckoutParams instance) {
        return instance.getName();
    }

    @Override
    public String get() {
        return provideInstance(module);
    }
}
