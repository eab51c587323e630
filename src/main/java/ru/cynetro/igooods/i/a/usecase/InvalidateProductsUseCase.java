/*
 * Hands out the Unit PublishSubject that UnitRelayHolder returns, for callers to emit on or
 * subscribe to; as a PublishSubject it delivers to a subscriber only the emissions made after that
 * subscriber joins.
 */
package ru.cynetro.igooods.i.a.usecase;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;

public final class InvalidateProductsUseCase {
    private final UnitRelayHolder invalidateProductsRepository;

    public InvalidateProductsUseCase(UnitRelayHolder unitrelayholder) {
        Intrinsics.checkNotNullParameter(unitrelayholder, "invalidateProductsRepository");
        this.invalidateProductsRepository = unitrelayholder;
    }

    public final PublishSubject<Unit> invoke() {
        return this.invalidateProductsRepository.getRelay();
    }
}
