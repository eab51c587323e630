// Stand-in for com.yandex.metrica.profile.Attribute of the AppMetrica SDK (see YandexMetrica): the
// profile attributes the app sets, each giving the update for a value.
package com.yandex.metrica.profile;

public final class Attribute {
    private Attribute() {
    }

    public static NumberAttribute customNumber(String key) {
        return new NumberAttribute(key);
    }

    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }

    public static BooleanAttribute customBoolean(String key) {
        return new BooleanAttribute(key);
    }

    public static BooleanAttribute notificationsEnabled() {
        return new BooleanAttribute("notifications_enabled");
    }

    /**
     * Returns a plain StringAttribute in this stub, while AppMetrica returns its own NameAttribute
     * type.
     */
    public static StringAttribute name() {
        return new StringAttribute("name");
    }

    public static final class NumberAttribute {
        private final String key;

        NumberAttribute(String key) {
            this.key = key;
        }

        /**
         * Only withValue exists here; AppMetrica's attributes also offer withValueIfUndefined and
         * withValueReset.
         */
        public UserProfileUpdate withValue(double value) {
            return new UserProfileUpdate(key, value);
        }
    }

    public static final class StringAttribute {
        private final String key;

        StringAttribute(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(String value) {
            return new UserProfileUpdate(key, value);
        }
    }

    public static final class BooleanAttribute {
        private final String key;

        BooleanAttribute(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(boolean value) {
            return new UserProfileUpdate(key, value);
        }
    }
}
