package ru.cynetro.igooods.domain.repository.pushtoken;

import ru.cynetro.igooods.data.Clearable;

/**
 * Keeps two separate values: the current push token and a saved push token.
 */
public interface PushTokenStore extends Clearable {

  void setPushToken(String pushToken);

  String getPushToken();

  void setSavedPushToken(String pushToken);

  String getSavedPushToken();

}
