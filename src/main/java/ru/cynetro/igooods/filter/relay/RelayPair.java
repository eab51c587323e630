/*
 * Exposes two integer PublishSubjects, a primary and a secondary relay.
 */
package ru.cynetro.igooods.filter.relay;

public interface RelayPair {

    io.reactivex.subjects.PublishSubject<Integer> primaryRelay();

    io.reactivex.subjects.PublishSubject<Integer> secondaryRelay();
}
