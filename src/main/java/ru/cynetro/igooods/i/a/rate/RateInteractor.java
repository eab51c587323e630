/*
 * Forwards an employee id, shop id and rating unchanged to the rating repository and returns its
 * Completable. No threading or error handling is added here.
 */
package ru.cynetro.igooods.i.a.rate;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.rating.RatingRepository;

public final class RateInteractor {
    private final RatingRepository rateRepository;

    public RateInteractor(RatingRepository rateRepository) {
        Intrinsics.checkNotNullParameter(rateRepository, "rateRepository");
        this.rateRepository = rateRepository;
    }

    public final Completable getRate(long employeeId, long shopId, int rating) {
        return this.rateRepository.rateEmployee(employeeId, shopId, rating);
    }
}
