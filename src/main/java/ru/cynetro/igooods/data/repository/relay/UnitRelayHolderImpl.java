/*
 * Owns one PublishSubject of Unit for signals that carry no data; subscribers receive only signals
 * emitted after they subscribe.
 */
package ru.cynetro.igooods.data.repository.relay;

import kotlin.Unit;

public final class UnitRelayHolderImpl implements UnitRelayHolder {

    private final io.reactivex.subjects.PublishSubject<Unit> relay;

    public UnitRelayHolderImpl() {
        // Created once per holder, so every getRelay() call on this instance returns the same
        // subject.
        this.relay = io.reactivex.subjects.PublishSubject.create();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Unit> getRelay() {
        return relay;
    }
}
