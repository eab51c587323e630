// Stand-in for com.yandex.metrica.profile.UserProfileUpdate of the AppMetrica SDK (see
// YandexMetrica): one attribute and the value it is set to.
package com.yandex.metrica.profile;

public final class UserProfileUpdate {
    public final String key;
    public final Object value;

    UserProfileUpdate(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
