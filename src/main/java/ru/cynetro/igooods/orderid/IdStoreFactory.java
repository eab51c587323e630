/*
 * Shared stateless factory; each get or newInstance call returns a new IdStoreImpl whose ids both
 * start at -1.
 */
package ru.cynetro.igooods.orderid;

import javax.inject.Provider;

public final class IdStoreFactory implements Provider<IdStoreImpl> {
    private static final IdStoreFactory INSTANCE = new IdStoreFactory();

    public static IdStoreFactory getInstance() {
        return INSTANCE;
    }

    public static IdStoreImpl newInstance() {
        return new IdStoreImpl();
    }

    @Override
    public IdStoreImpl get() {
        return newInstance();
    }
}
