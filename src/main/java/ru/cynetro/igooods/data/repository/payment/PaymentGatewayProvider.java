package ru.cynetro.igooods.data.repository.payment;

import g.a.a_2;

import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.payment.googlepay.GooglePayGateway;

/**
 * Each get() makes a new PaymentGatewayImpl, so the stored availability flag is not shared between
 * instances.
 */
public final class PaymentGatewayProvider implements a_2<PaymentGatewayImpl> {
  private final a_2<GooglePayGateway> googlePayInteractor;
  private final a_2<PropertyAnalytics> propertyAnalyticsInteractor;

  public PaymentGatewayProvider(a_2<GooglePayGateway> googlePayInteractor,
      a_2<PropertyAnalytics> propertyAnalyticsInteractor) {
    this.googlePayInteractor = googlePayInteractor;
    this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
  }

  @Override
  public PaymentGatewayImpl get() {
    return newInstance(googlePayInteractor, propertyAnalyticsInteractor);
  }

  public static PaymentGatewayProvider create(a_2<GooglePayGateway> googlePayInteractor,
      a_2<PropertyAnalytics> propertyAnalyticsInteractor) {
    return new PaymentGatewayProvider(googlePayInteractor, propertyAnalyticsInteractor);
  }

  public static PaymentGatewayImpl newInstance(a_2<GooglePayGateway> googlePayInteractor,
      a_2<PropertyAnalytics> propertyAnalyticsInteractor) {
    // The dependencies are taken once, when the gateway is built.
    return new PaymentGatewayImpl(googlePayInteractor.get(), propertyAnalyticsInteractor.get());
  }
}
