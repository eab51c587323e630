/*
 * Injection provider for the order editing service; the provider is a shared singleton, yet each
 * get call constructs a new CartEditorImpl.
 */
package ru.cynetro.igooods.domain.repository.cart.diff_holder;

import javax.inject.Provider;

public final class DiffOrderServiceProvider implements Provider {
    private static final DiffOrderServiceProvider INSTANCE = new DiffOrderServiceProvider();

    public static DiffOrderServiceProvider getInstance() {
        return INSTANCE;
    }

    public static CartEditorImpl createService() {
        return new CartEditorImpl();
    }

    public CartEditorImpl get() {
        return createService();
    }
}
