package ru.cynetro.igooods.cart;

import dagger.internal.Factory;

/**
 * FavoriteDiffHolderImpl takes no dependencies; every get() builds a new one.
 */
public final class FavoriteDiffHolderImpl_Factory implements Factory<FavoriteDiffHolderImpl> {
    private static final FavoriteDiffHolderImpl_Factory INSTANCE = new FavoriteDiffHolderImpl_Factory();

    @Override
    public FavoriteDiffHolderImpl get() {
        return newInstance();
    }

    public static FavoriteDiffHolderImpl_Factory create() {
        return INSTANCE;
    }

    public static FavoriteDiffHolderImpl newInstance() {
        return new FavoriteDiffHolderImpl();
    }
}
