/*
 * Holds two separate integer PublishSubjects, created once per instance. Each accessor returns the
 * same subject on every call, so anything emitted reaches only observers subscribed at that
 * moment.
 */
package ru.cynetro.igooods.filter.relay;

public final class RelayPairImpl implements RelayPair {

    private final io.reactivex.subjects.PublishSubject<Integer> secondaryRelay;
    private final io.reactivex.subjects.PublishSubject<Integer> primaryRelay;

    public RelayPairImpl() {
        this.secondaryRelay = io.reactivex.subjects.PublishSubject.create();
        this.primaryRelay = io.reactivex.subjects.PublishSubject.create();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Integer> primaryRelay() {
        return primaryRelay;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Integer> secondaryRelay() {
        return secondaryRelay;
    }
}
