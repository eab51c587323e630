/*
 * Builds ResourceProvider instances from a Provider of Context. Each get() call resolves the
 * context provider again and constructs a new ResourceProvider.
 */
package ru.cynetro.igooods.infra.resource;

import android.content.Context;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Provider {
    private final Provider<Context> contextProvider;

    public ResourceProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ResourceProvider get() {
        return newInstance(this.contextProvider);
    }

    public static ResourceProvider_Factory create(Provider<Context> contextProvider) {
        return new ResourceProvider_Factory(contextProvider);
    }

    /**
     * Takes the Provider itself and calls get() once, so it resolves the context when the instance
     * is built.
     */
    public static ResourceProvider newInstance(Provider<Context> contextProvider) {
        return new ResourceProvider(contextProvider.get());
    }
}
