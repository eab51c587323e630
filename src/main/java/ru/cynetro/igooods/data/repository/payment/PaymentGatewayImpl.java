/*
 * Payment gateway backed by the Google Pay interactor: payment launch and token parsing are passed
 * straight to it. Every readiness query goes through getPayAvailableSingle, which stores a
 * successful result in payAvailable on the main thread, so both startPayAvailabilityCheck and
 * observePayAvailable refresh the value that isPayAvailable returns. startPayAvailabilityCheck
 * also reports the fresh value to analytics, and any error in that check is dropped.
 */
package ru.cynetro.igooods.data.repository.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import io.reactivex.Single;

import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.payment.googlepay.GooglePayGateway;

public final class PaymentGatewayImpl implements PaymentGateway  {

    private final GooglePayGateway googlePayInteractor;
    private final PropertyAnalytics propertyAnalyticsInteractor;

    /**
     * false until some readiness query succeeds; a failed query leaves the previous value in
     * place.
     */
    private boolean payAvailable;

    public PaymentGatewayImpl(GooglePayGateway googlePayInteractor, PropertyAnalytics propertyAnalyticsInteractor) {
        this.googlePayInteractor = googlePayInteractor;
        this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
    }

    @Override
    public void startPayment(Activity paymentActivity, int requestCode, String amount) {
        googlePayInteractor.loadPaymentData(paymentActivity, requestCode, amount);
    }

    @Override
    public String handlePaymentResult(Intent data) {
        return googlePayInteractor.parseToken(data);
    }

    @SuppressLint("CheckResult")
    @Override
    public void startPayAvailabilityCheck() {
        // The cache write inside getPayAvailableSingle runs before this doOnSuccess, so
        // logPayAvailable sees the value just received.
        Single<Boolean> payAvailableSingle = getPayAvailableSingle()
                .doOnSuccess(this::logPayAvailable);
        // errors of the check are ignored
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(payAvailableSingle, IgnoreErrors.INSTANCE, it -> kotlin.Unit.INSTANCE);
    }

    @Override
    public boolean isPayAvailable() {
        return payAvailable;
    }

    @Override
    public Single<Boolean> observePayAvailable() {
        return getPayAvailableSingle();
    }

    /**
     * Each call builds a new query; the readiness request runs on io and the result is cached only
     * on success, after the switch to the main thread.
     */
    private Single<Boolean> getPayAvailableSingle() {
        return googlePayInteractor.isReadyToPay()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(it -> payAvailable = it);
    }

    /**
     * Reads the cached field rather than its argument; both hold the same value because the cache
     * is written first.
     */
    private void logPayAvailable(Boolean payAvailable) {
        propertyAnalyticsInteractor.trackFlagOne(isPayAvailable());
    }
}
