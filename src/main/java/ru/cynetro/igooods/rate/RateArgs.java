/*
 * Immutable pair of a rate id and a RateEmployee, passed to RateComponent.Builder.setRateArgs and
 * read lazily by RateIdProvider and RateEmployeeProvider.
 */
package ru.cynetro.igooods.rate;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.delivery.RateEmployee;

public final class RateArgs {
    private final long rateId;
    private final RateEmployee rateEmployee;

    public RateArgs(long rateId, RateEmployee rateEmployee) {
        // Null is rejected here, and the field is final, so getRateEmployee never yields null.
        Intrinsics.checkNotNullParameter(rateEmployee, "rateEmployee");
        this.rateId = rateId;
        this.rateEmployee = rateEmployee;
    }

    public final long getRateId() {
        return this.rateId;
    }

    public final RateEmployee getRateEmployee() {
        return this.rateEmployee;
    }
}
