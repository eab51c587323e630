// Stand-in for com.yandex.metrica.profile.UserProfile of the AppMetrica SDK (see YandexMetrica):
// the attribute updates that a profile report would carry.
package com.yandex.metrica.profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserProfile {
    private final List<UserProfileUpdate> updates;

    private UserProfile(List<UserProfileUpdate> updates) {
        this.updates = Collections.unmodifiableList(updates);
    }

    public List<UserProfileUpdate> getUserProfileUpdates() {
        return updates;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<UserProfileUpdate> updates = new ArrayList<>();

        public Builder apply(UserProfileUpdate update) {
            updates.add(update);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(new ArrayList<>(updates));
        }
    }
}
