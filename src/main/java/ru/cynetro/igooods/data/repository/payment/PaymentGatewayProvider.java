/*
 * Builds PaymentGatewayImpl instances for dependency injection. It holds providers for the Google
 * Pay gateway and the analytics tracker and resolves both only when an instance is built.
 */
package ru.cynetro.igooods.data.repository.payment;

import javax.inject.Provider;

import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.payment.googlepay.GooglePayGateway;

public final class PaymentGatewayProvider implements Provider<PaymentGatewayImpl> {
  private final Provider<GooglePayGateway> googlePayInteractor;
  private final Provider<PropertyAnalytics> propertyAnalyticsInteractor;

  public PaymentGatewayProvider(Provider<GooglePayGateway> googlePayInteractor,
      Provider<PropertyAnalytics> propertyAnalyticsInteractor) {
    this.googlePayInteractor = googlePayInteractor;
    this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
  }

  @Override
  public PaymentGatewayImpl get() {
    // No caching: every call makes a new gateway with its own payAvailable value, which starts out
    // false.
    return newInstance(googlePayInteractor, propertyAnalyticsInteractor);
  }

  public static PaymentGatewayProvider create(Provider<GooglePayGateway> googlePayInteractor,
      Provider<PropertyAnalytics> propertyAnalyticsInteractor) {
    return new PaymentGatewayProvider(googlePayInteractor, propertyAnalyticsInteractor);
  }

  public static PaymentGatewayImpl newInstance(Provider<GooglePayGateway> googlePayInteractor,
      Provider<PropertyAnalytics> propertyAnalyticsInteractor) {
    // Both dependencies are fetched from their providers at build time, in argument order.
    return new PaymentGatewayImpl(googlePayInteractor.get(), propertyAnalyticsInteractor.get());
  }
}
