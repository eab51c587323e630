/*
 * Implements EndpointStore by passing the endpoint straight to PreferencesHelper and reading it
 * back from there. The constructor and setter reject null through Kotlin parameter checks, while
 * getEndpoint returns whatever the helper returns.
 */
package ru.cynetro.igooods.domain.repository.endpoint;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class PreferencesEndpointStore implements EndpointStore {

  private final PreferencesHelper preferences;

  public PreferencesEndpointStore(PreferencesHelper preferencesHelper) {
    Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
    preferences = preferencesHelper;
  }

  @Override
  public void setEndpoint(String endpoint) {
    Intrinsics.checkNotNullParameter(endpoint, "endpoint");
    preferences.setEndpoint(endpoint);
  }

  @Override
  public String getEndpoint() {
    return preferences.getEndpoint();
  }
}
