package ru.cynetro.igooods.filter.relay;

public final class RelayPairImpl implements RelayPair {

    private final f.c.e0.b_2<Integer> secondaryRelay;
    private final f.c.e0.b_2<Integer> primaryRelay;

    /**
     * Every instance makes its own two relays, so two pairs never share state.
     */
    public RelayPairImpl() {
        this.secondaryRelay = f.c.e0.b_2.T();
        this.primaryRelay = f.c.e0.b_2.T();
    }

    @Override
    public f.c.e0.b_2<Integer> primaryRelay() {
        return primaryRelay;
    }

    @Override
    public f.c.e0.b_2<Integer> secondaryRelay() {
        return secondaryRelay;
    }
}
