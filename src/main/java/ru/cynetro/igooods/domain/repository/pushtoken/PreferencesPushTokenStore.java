package ru.cynetro.igooods.domain.repository.pushtoken;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.preferences.PreferencesHelper;

/**
 * Every accessor forwards to PreferencesHelper and nothing is held in this object, so a value
 * lives only as long as the helper's storage.
 */
public final class PreferencesPushTokenStore implements PushTokenStore {

  private final PreferencesHelper preferences;

  public PreferencesPushTokenStore(PreferencesHelper preferencesHelper) {
    Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
    preferences = preferencesHelper;
  }

  @Override
  public String getPushToken() {
    return preferences.getToken();
  }

  @Override
  public String getSavedPushToken() {
    return preferences.getPushToken();
  }

  @Override
  public void setSavedPushToken(String pushToken) {
    preferences.setToken(pushToken);
  }

  @Override
  public void setPushToken(String pushToken) {
    Intrinsics.checkNotNullParameter(pushToken, "pushToken");
    preferences.setPushToken(pushToken);
  }
}
