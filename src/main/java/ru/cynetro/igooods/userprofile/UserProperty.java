/*
 * Defines user properties as nested subclasses of one abstract UserAction type, each built by a
 * single constructor call and read back through its getter. Every constructor passes null up
 * through the marker constructor, which runs the private no-argument one. Only the properties
 * holding strings then check their arguments with Intrinsics.checkNotNullParameter. The int, long
 * and boolean values are stored unchecked, so any value in the type's range is accepted.
 */
package ru.cynetro.igooods.userprofile;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each nested property wraps a single value (ABTest holds two) and is immutable once built. The
 * DefaultConstructorMarker argument is never read, and no equals or hashCode is overridden, so
 * equal values still give distinct objects.
 */
public abstract class UserProperty implements UserAction {

    /**
     * Private, so every subclass reaches it only through this() in the public marker constructor.
     */
    private UserProperty() {

    }

    // Reached by the nested subclasses through super(null).
    public UserProperty(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Marker, Flag and Enabled each wrap a single unchecked boolean; only the class tells a true
     * Marker from a true Flag.
     */
    public static final class Marker extends UserProperty {

        private final boolean marker;

        public Marker(boolean marker) {
            super(null);
            this.marker = marker;
        }

        public final boolean isMarker() {
            return this.marker;
        }
    }

    /**
     * Level, Rank, Score, Tier and Step share one shape, a single unchecked int, so only the class
     * distinguishes a level of 3 from a rank of 3; negative values are kept as given.
     */
    public static final class Level extends UserProperty {

        private final int level;

        public Level(int level) {
            super(null);
            this.level = level;
        }

        public final int getLevel() {
            return this.level;
        }
    }

    public static final class Rank extends UserProperty {

        private final int rank;

        public Rank(int rank) {
            super(null);
            this.rank = rank;
        }

        public final int getRank() {
            return this.rank;
        }
    }

    public static final class Score extends UserProperty {

        private final int score;

        public Score(int score) {
            super(null);
            this.score = score;
        }

        public final int getScore() {
            return this.score;
        }
    }

    public static final class Tier extends UserProperty {

        private final int tier;

        public Tier(int tier) {
            super(null);
            this.tier = tier;
        }

        public final int getTier() {
            return this.tier;
        }
    }

    public static final class Step extends UserProperty {

        private final int step;

        public Step(int step) {
            super(null);
            this.step = step;
        }

        public final int getStep() {
            return this.step;
        }
    }

    public static final class Flag extends UserProperty {

        private final boolean flag;

        public Flag(boolean flag) {
            super(null);
            this.flag = flag;
        }

        public final boolean isFlag() {
            return this.flag;
        }
    }

    /**
     * Counter, Version and Timestamp each hold an unchecked long, so 0 and negative values pass
     * through unchanged.
     */
    public static final class Counter extends UserProperty {

        private final long count;

        public Counter(long count) {
            super(null);
            this.count = count;
        }

        public final long getCount() {
            return this.count;
        }
    }

    /**
     * Both strings go through Intrinsics.checkNotNullParameter, each under its own parameter name.
     */
    public static final class ABTest extends UserProperty {

        private final String testName;

        private final String userGroup;

        public ABTest(String testName, String userGroup) {
            super(null);
            // testName is checked first, so if both strings are null the failure reports testName.
            Intrinsics.checkNotNullParameter(testName, "testName");
            Intrinsics.checkNotNullParameter(userGroup, "userGroup");
            // Both fields are assigned only after both checks pass, so a failing ABTest call
            // stores neither string.
            this.testName = testName;
            this.userGroup = userGroup;
        }

        public final String getTestName() {
            return this.testName;
        }

        public final String getUserGroup() {
            return this.userGroup;
        }
    }

    public static final class Version extends UserProperty {

        private final long version;

        public Version(long version) {
            super(null);
            this.version = version;
        }

        public final long getVersion() {
            return this.version;
        }
    }

    public static final class Enabled extends UserProperty {

        private final boolean enabled;

        public Enabled(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }
    }

    /**
     * This is the only boxed value and the only one not given to Intrinsics.checkNotNullParameter,
     * so getUserId() may return null. Unboxing that null to long throws NullPointerException.
     */
    public static final class UserId extends UserProperty {

        private final Long userId;

        public UserId(Long userId) {
            super(null);
            this.userId = userId;
        }

        public final Long getUserId() {
            return this.userId;
        }
    }

    /**
     * UserName, Phone, Email, ShopGroup and FirstLaunch each pass their string to
     * Intrinsics.checkNotNullParameter under the parameter's own name.
     */
    public static final class UserName extends UserProperty {

        private final String name;

        public UserName(String name) {
            super(null);
            // Only null is rejected; an empty name passes the check and is stored.
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }
    }

    public static final class Phone extends UserProperty {

        private final String phone;

        public Phone(String phone) {
            // Only null is rejected; the phone string is neither validated nor normalised, so any
            // format is stored as given.
            super(null);
            Intrinsics.checkNotNullParameter(phone, "phone");
            this.phone = phone;
        }

        public final String getPhone() {
            return this.phone;
        }
    }

    public static final class Email extends UserProperty {

        private final String email;

        public Email(String email) {
            // Same rule as Phone: any non-null string is accepted, whether or not it is a
            // well-formed address.
            super(null);
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
        }

        public final String getEmail() {
            return this.email;
        }
    }

    public static final class ShopGroup extends UserProperty {

        private final String shopGroup;

        public ShopGroup(String shopGroup) {
            // Any non-null string is stored unchanged.
            super(null);
            Intrinsics.checkNotNullParameter(shopGroup, "shopGroup");
            this.shopGroup = shopGroup;
        }

        public final String getShopGroup() {
            return this.shopGroup;
        }
    }

    public static final class FirstLaunch extends UserProperty {

        private final String firstLaunchString;

        /**
         * Kept as the string given; nothing here parses it, so a string in any format is accepted.
         */
        public FirstLaunch(String firstLaunchString) {
            super(null);
            Intrinsics.checkNotNullParameter(firstLaunchString, "firstLaunchString");
            this.firstLaunchString = firstLaunchString;
        }

        public final String getFirstLaunchString() {
            return this.firstLaunchString;
        }
    }

    public static final class Timestamp extends UserProperty {

        private final long timestamp;

        public Timestamp(long timestamp) {
            // Stored as a bare long with no unit or range check.
            super(null);
            this.timestamp = timestamp;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }
    }

}
