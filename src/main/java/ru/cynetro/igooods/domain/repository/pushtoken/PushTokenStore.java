package ru.cynetro.igooods.domain.repository.pushtoken;

import ru.cynetro.igooods.data.Clearable;

/**
 * Keeps two separate values: the auth token and the saved push token.
 */
public interface PushTokenStore extends Clearable {

  void setPushToken(String pushToken);

  String getToken();

  void setToken(String token);

  String getSavedPushToken();

}
