/*
 * Declares one operation: rating an employee's work on an order with a score, returned as a
 * Completable.
 */
package ru.cynetro.igooods.rating;

public interface RatingRepository {
    io.reactivex.Completable rateEmployee(long orderId, long employeeId, int score);
}
