/*
 * Provides RelayPairImpl instances: the shared provider singleton returns a new pair on every
 * get() or create() call.
 */
package ru.cynetro.igooods.filter.relay;

public final class RelayPairProvider implements javax.inject.Provider {

    private static final RelayPairProvider instance = new RelayPairProvider();

    static public RelayPairProvider getInstance() {
        return instance;
    }

    @Override
    public RelayPairImpl get() {
        return create();
    }

    public static RelayPairImpl create() {
        return new RelayPairImpl();
    }
}
