package ru.cynetro.igooods.data.repository.relay;

import h.r;

public final class UnitRelayHolderImpl implements UnitRelayHolder {

    private final f.c.e0.b_2<r> relay;

    public UnitRelayHolderImpl() {
        // Created once here; getRelay always returns this same instance.
        this.relay = f.c.e0.b_2.T();
    }

    @Override
    public f.c.e0.b_2<r> getRelay() {
        return relay;
    }
}
