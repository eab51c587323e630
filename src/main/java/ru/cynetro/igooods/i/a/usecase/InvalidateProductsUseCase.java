package ru.cynetro.igooods.i.a.usecase;

import f.c.e0.b_2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;

public final class InvalidateProductsUseCase {
    private final UnitRelayHolder invalidateProductsRepository;

    public InvalidateProductsUseCase(UnitRelayHolder unitrelayholder) {
        Intrinsics.g(unitrelayholder, "invalidateProductsRepository");
        this.invalidateProductsRepository = unitrelayholder;
    }

    /**
     * Returns whatever relay the holder exposes. This use case keeps no relay of its own.
     */
    public final b_2<Unit> invoke() {
        return this.invalidateProductsRepository.getRelay();
    }
}
