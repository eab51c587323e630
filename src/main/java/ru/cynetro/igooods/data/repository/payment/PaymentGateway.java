package ru.cynetro.igooods.data.repository.payment;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Single;

/**
 * Provides access to payment providers, like Google Pay
 */
public interface PaymentGateway {

    /**
     * Starts payment procedure. The logic of it depends on payment provider used
     *
     * @param paymentActivity activity in context of which payment procedure is started
     * @param requestCode {@code requestCode} to use in {@link Activity#onActivityResult(int, int, Intent)}
     * @param amount string representation of amount of payment
     */
    void startPayment(Activity paymentActivity, int requestCode, String amount);

    /**
     * Processes result of {@link Activity#onActivityResult(int, int, Intent)}
     *
     * @param data {@link Intent} passed as the {@code data} parameter of {@link Activity#onActivityResult(int, int, Intent)}
     * @return payment token
     */
    String handlePaymentResult(Intent data);

    /**
     * Start checking if payment interaction is available on the current device
     * Caching result of checking
     */
    void startPayAvailabilityCheck();

    /**
     * Inform of payment interaction is available on the current device
     * @return {@code true} if payment interaction is available;
     * {@code false} otherwise or if its status is not known yet
     * due to absence of calls of {@link PaymentGateway#startPayAvailabilityCheck()}
     */
    boolean isPayAvailable();

    /**
     * Inform of payment interaction is available on the current device
     * @return stream emitting {@code true} if payment interaction is available
     * and {@code false} otherwise
     */
    Single<Boolean> observePayAvailable();
}
