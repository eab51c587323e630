package ru.cynetro.igooods.data.repository.relay;

import h.r;

public interface UnitRelayHolder {

    /**
     * Callers that need to share events must get the relay from the same holder.
     */
    f.c.e0.b_2<r> getRelay();
}
