/*
 * Provider that builds a new GooglePayGatewayImpl on each get call, resolving the Context only at
 * that moment rather than when the factory is created.
 */
package ru.cynetro.igooods.payment.googlepay;

import android.content.Context;

import javax.inject.Provider;

public final class GooglePayGatewayImpl_Factory implements Provider<GooglePayGatewayImpl> {
  private final Provider<Context> contextProvider;

  public GooglePayGatewayImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GooglePayGatewayImpl get() {
    return newInstance(contextProvider);
  }

  public static GooglePayGatewayImpl_Factory create(Provider<Context> contextProvider) {
    return new GooglePayGatewayImpl_Factory(contextProvider);
  }

  /**
   * Each call asks the provider for a Context and constructs a fresh gateway, so each instance
   * gets its own payments client.
   */
  public static GooglePayGatewayImpl newInstance(Provider<Context> contextProvider) {
    return new GooglePayGatewayImpl(contextProvider.get());
  }
}
