/*
 * Stores app and user state in one private SharedPreferences file, with typed getters and setters
 * per key. Most setters open a fresh editor and apply() it, so a write is visible in memory at
 * once and reaches disk asynchronously; setEndpoint uses commit() instead. Getters fall back to
 * fixed defaults when a key is absent. reset() wipes the file except for the endpoint and the
 * intro flag.
 */
package ru.cynetro.igooods.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.registration.SmsCodeSentState;
import ru.cynetro.igooods.user.User;

public final class PreferencesHelper {
    private final SharedPreferences prefs;

    public PreferencesHelper(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // Helpers built for the same app open this same named file, so they share its data.
        SharedPreferences sharedPreferences = context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
    }

    /**
     * The endpoint and intro flag are read before clearing because clear() drops every key.
     * getEndpoint returns its default when the key is absent, so after a reset the endpoint key is
     * always written, even if it was never set before. The intro flag is rewritten by a second
     * editor after the clearing one.
     */
    private final void resetKeepingEndpoint() {
        String endpoint = getEndpoint();
        boolean isIntroShown = isIntroShown();
        prefs.edit().clear().apply();
        prefs.edit().putBoolean("intro_flag", isIntroShown).apply();
        // This endpoint write is committed synchronously rather than applied.
        setEndpoint(endpoint);
    }

    public final void setSortType(int sortType) {
        prefs.edit().putInt("sort_type", sortType).apply();
    }

    public final void setElevatorExistence(boolean isElevatorExisting) {
        prefs.edit().putBoolean("elevator_existence", isElevatorExisting).apply();
    }

    public final void setIntroShown() {
        prefs.edit().putBoolean("intro_flag", true).apply();
    }

    public final void setLastFetchTimeRemoteConfig(long lastFetchTimeRemoteConfig) {
        prefs.edit().putLong("last_fetch_time_remote_config", lastFetchTimeRemoteConfig).apply();
    }

    public final void setLastGooglePlayRedirectTime(long lastGooglePlayRedirectTime) {
        prefs.edit().putLong("last_google_play_redirect_time", lastGooglePlayRedirectTime).apply();
    }

    public final void setFirstLaunchPassed() {
        prefs.edit().putBoolean("first_launch", false).apply();
    }

    public final void setPushToken(String pushToken) {
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        prefs.edit().putString("push_token", pushToken).apply();
    }

    public final void setSetId(long setId) {
        prefs.edit().putLong("set_id", setId).apply();
    }

    /**
     * Phone number and send time go into one editor, so they are applied together.
     */
    public final void setSmsCodeState(SmsCodeSentState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("sms_code_sent_to_number", state.getRecipientPhoneNumber());
        edit.putLong("sms_code_timer_remain", state.getSendingTime());
        edit.apply();
    }

    public final void setToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    /**
     * topicKey is used verbatim as the preference key, so it shares one key namespace with the
     * fixed keys of this class.
     */
    public final void saveTopicId(String topicKey, String topicId) {
        Intrinsics.checkNotNullParameter(topicKey, "topicKey");
        Intrinsics.checkNotNullParameter(topicId, "topicId");
        prefs.edit().putString(topicKey, topicId).apply();
    }

    public final void setUpdatedOrderId(long value) {
        prefs.edit().putLong("updated_order_id", value).apply();
    }

    /**
     * All fields are written in one editor and applied together. Points and the friend promo count
     * are written only when non-null, so a null keeps the value stored before. Null active and
     * total order counts are stored as 0 instead.
     */
    public final void setUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("user_id", user.getId());
        edit.putString("user_name", user.getName());
        edit.putString("user_phone", user.getPhone());
        edit.putString("user_unconfirmed_phone", user.getUnconfirmedPhone());
        edit.putString("user_email", user.getEmail());
        Number points = user.getPoints();
        if (points != null) {
            edit.putInt("user_points", points.intValue());
        }
        edit.putString("avatar_path", user.getAvatar());
        Number promoCodeFriends = user.getPromoCodeFriends();
        if (promoCodeFriends != null) {
            edit.putInt("count_friends_use_promocode", promoCodeFriends.intValue());
        }
        edit.putString("share_promocode", user.getPromoCode());
        edit.putString("unconfirmed_email", user.getUnconfirmedEmail());
        Integer activeOrders = user.getActiveOrders();
        edit.putInt("active_orders", activeOrders == null ? 0 : activeOrders.intValue());
        Integer totalOrders = user.getTotalOrders();
        edit.putInt("total_orders", totalOrders == null ? 0 : totalOrders.intValue());
        edit.apply();
    }

    public final void setAuthenticated(boolean isAuthenticated) {
        prefs.edit().putBoolean("is_authenticated", isAuthenticated).apply();
    }

    /**
     * Writes the same user_id key that setUser writes and getUser reads.
     */
    public final void setUserId(long id) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("user_id", id);
        edit.apply();
    }

    public final void setUserName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        prefs.edit().putString("user_name", name).apply();
    }

    public final void setUserPhone(String userPhone) {
        Intrinsics.checkNotNullParameter(userPhone, "userPhone");
        prefs.edit().putString("user_phone", userPhone).apply();
    }

    @SuppressLint("ApplySharedPref")
    public final void setEndpoint(String endpoint) {
        prefs.edit().putString("key_endpoint", endpoint).commit();
    }

    public final String getChangeProductsRule() {
        return prefs.getString("change_products_rule", null);
    }

    public final int getSortType() {
        return prefs.getInt("sort_type", 0);
    }

    public final long getLastFetchTimeRemoteConfig() {
        // Returns -1 when no fetch time was ever stored, which keeps it apart from a stored 0.
        return prefs.getLong("last_fetch_time_remote_config", -1);
    }

    public final long getLastGooglePlayRedirectTime() {
        return prefs.getLong("last_google_play_redirect_time", 0);
    }

    public final String getPaymentType() {
        return prefs.getString("payment_type", null);
    }

    public final String getPushToken() {
        // Never returns null: the extra check turns any null into an empty string.
        String string = prefs.getString("push_token", "");
        return string != null ? string : "";
    }

    public final long getSetId() {
        return prefs.getLong("set_id", 0);
    }

    /**
     * An absent number becomes an empty string and an absent time becomes 0.
     */
    public final SmsCodeSentState getSmsCodeState() {
        SharedPreferences sharedPreferences = prefs;
        String string = sharedPreferences.getString("sms_code_sent_to_number", "");
        return new SmsCodeSentState(string != null ? string : "", sharedPreferences.getLong("sms_code_timer_remain", 0));
    }

    public final String getToken() {
        return prefs.getString("token", null);
    }

    public final String getTopicId(String topicKey) {
        Intrinsics.checkNotNullParameter(topicKey, "topicKey");
        return prefs.getString(topicKey, null);
    }

    public final long getUpdatedOrderId() {
        return prefs.getLong("updated_order_id", 0);
    }

    /**
     * Absent string keys give an empty string and absent numbers give 0, so a User is built even
     * when setUser has never run.
     */
    public final User getUser() {
        SharedPreferences sharedPreferences = prefs;
        long userId = sharedPreferences.getLong("user_id", 0);
        String name = sharedPreferences.getString("user_name", "");
        String phone = sharedPreferences.getString("user_phone", "");
        String unconfirmedPhone = sharedPreferences.getString("user_unconfirmed_phone", "");
        String email = sharedPreferences.getString("user_email", "");
        int points = sharedPreferences.getInt("user_points", 0);
        String avatarPath = sharedPreferences.getString("avatar_path", "");
        int promoCodeFriends = sharedPreferences.getInt("count_friends_use_promocode", 0);
        String promoCode = sharedPreferences.getString("share_promocode", "");
        String unconfirmedEmail = sharedPreferences.getString("unconfirmed_email", "");
        int activeOrders = sharedPreferences.getInt("active_orders", 0);
        int totalOrders = sharedPreferences.getInt("total_orders", 0);
        return new User(userId, name, phone, unconfirmedPhone, email, points, avatarPath, promoCodeFriends, promoCode, unconfirmedEmail, activeOrders, totalOrders);
    }

    public final String getUserEmail() {
        // Unlike getUser, the single-field string getters return null rather than an empty string
        // when the key is absent.
        return prefs.getString("user_email", null);
    }

    public final long getUserId() {
        return prefs.getLong("user_id", 0);
    }

    public final String getUserName() {
        return prefs.getString("user_name", null);
    }

    public final String getUserPhone() {
        return prefs.getString("user_phone", null);
    }

    public final boolean isAddToOrderTutorial() {
        // Defaults to false when nothing is stored.
        return prefs.getBoolean("add_to_order_tutorial", false);
    }

    public final boolean isAuthenticated() {
        return prefs.getBoolean("is_authenticated", false);
    }

    public final boolean isElevatorExisting() {
        // Defaults to true until a value is stored.
        return prefs.getBoolean("elevator_existence", true);
    }

    public final boolean isFirstLaunch() {
        // Stays true until setFirstLaunchPassed stores false.
        return prefs.getBoolean("first_launch", true);
    }

    public final boolean isIntroShown() {
        return prefs.getBoolean("intro_flag", false);
    }

    public final void reset() {
        // Every other key is removed, including the token, user fields and authentication state.
        resetKeepingEndpoint();
    }

    public final String getEndpoint() {
        // Falls back to a built-in base URL when none has been stored.
        return prefs.getString("key_endpoint", "https://grocery.example/api/");
    }

    public final void setPaymentType(String paymentType) {
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        prefs.edit().putString("payment_type", paymentType).apply();
    }

    public final void setChangeProductsRule(String rule) {
        Intrinsics.checkNotNullParameter(rule, "rule");
        prefs.edit().putString("change_products_rule", rule).apply();
    }

}
