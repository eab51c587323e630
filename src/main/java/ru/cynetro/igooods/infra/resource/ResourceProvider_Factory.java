package ru.cynetro.igooods.infra.resource;

import android.content.Context;

import g.a.a_2;

/**
 * Builds ResourceProvider from a Context provider.
 */
public final class ResourceProvider_Factory implements a_2 {
    private final a_2<Context> contextProvider;

    public ResourceProvider_Factory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ResourceProvider get() {
        return newInstance(this.contextProvider);
    }

    public static ResourceProvider_Factory create(a_2<Context> contextProvider) {
        return new ResourceProvider_Factory(contextProvider);
    }

    /**
     * Takes the Context from the provider at call time, so each get() yields a new
     * ResourceProvider bound to that Context.
     */
    public static ResourceProvider newInstance(a_2<Context> contextProvider) {
        return new ResourceProvider(contextProvider.get());
    }
}
