/*
 * Gives access to a shared subject used for data-free signals.
 */
package ru.cynetro.igooods.data.repository.relay;

import kotlin.Unit;

public interface UnitRelayHolder {

    io.reactivex.subjects.PublishSubject<Unit> getRelay();
}
