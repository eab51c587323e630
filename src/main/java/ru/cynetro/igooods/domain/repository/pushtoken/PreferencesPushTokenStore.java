/*
 * Implements PushTokenStore by reading and writing PreferencesHelper directly. getToken and
 * setToken use the helper's token, while getSavedPushToken and setPushToken use its push token.
 * setPushToken rejects null through a Kotlin parameter check, but setToken passes its argument on
 * unchecked.
 */
package ru.cynetro.igooods.domain.repository.pushtoken;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class PreferencesPushTokenStore implements PushTokenStore {

  private final PreferencesHelper preferences;

  public PreferencesPushTokenStore(PreferencesHelper preferencesHelper) {
    Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
    preferences = preferencesHelper;
  }

  @Override
  public String getToken() {
    return preferences.getToken();
  }

  @Override
  public String getSavedPushToken() {
    return preferences.getPushToken();
  }

  @Override
  public void setToken(String token) {
    preferences.setToken(token);
  }

  @Override
  public void setPushToken(String pushToken) {
    Intrinsics.checkNotNullParameter(pushToken, "pushToken");
    preferences.setPushToken(pushToken);
  }
}
