package ru.cynetro.igooods.payment.googlepay;

import android.content.Context;

import g.a.a_2;

public final class GooglePayGatewayImpl_Factory implements a_2<GooglePayGatewayImpl> {
  private final a_2<Context> contextProvider;

  public GooglePayGatewayImpl_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each get() builds a new gateway with a new payments client, using the context the provider
   * returns at that moment.
   */
  @Override
  public GooglePayGatewayImpl get() {
    return newInstance(contextProvider);
  }

  public static GooglePayGatewayImpl_Factory create(a_2<Context> contextProvider) {
    return new GooglePayGatewayImpl_Factory(contextProvider);
  }

  public static GooglePayGatewayImpl newInstance(a_2<Context> contextProvider) {
    return new GooglePayGatewayImpl(contextProvider.get());
  }
}
