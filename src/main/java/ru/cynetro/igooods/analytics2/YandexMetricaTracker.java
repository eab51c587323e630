/*
 * Forwards the generic analytics calls to the static YandexMetrica API, so no client instance is
 * held. Each property call builds a fresh UserProfile with one attribute and reports it
 * immediately. Events go through reportEvent and the user id through setUserProfileID. Custom
 * attributes use the caller's property name, while the permission and name calls write built-in
 * profile attributes and do not send the property name.
 */
package ru.cynetro.igooods.analytics2;

import com.yandex.metrica.YandexMetrica;

import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class YandexMetricaTracker extends AbstractAnalyticsLogger {
    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logLongProperty(String property, long j) {
        Intrinsics.checkNotNullParameter(property, "property");
        UserProfile.Builder newBuilder = UserProfile.newBuilder();
        // The long is sent as a custom number attribute keyed by the property name; logIntProperty
        // uses the same attribute kind for ints.
        newBuilder.apply(Attribute.customNumber(property).withValue(j));
        YandexMetrica.reportUserProfile(newBuilder.build());
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logStringProperty(String property, String value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        UserProfile.Builder newBuilder = UserProfile.newBuilder();
        newBuilder.apply(Attribute.customString(property).withValue(value));
        YandexMetrica.reportUserProfile(newBuilder.build());
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logBooleanProperty(String property, boolean z) {
        Intrinsics.checkNotNullParameter(property, "property");
        UserProfile.Builder newBuilder = UserProfile.newBuilder();
        newBuilder.apply(Attribute.customBoolean(property).withValue(z));
        YandexMetrica.reportUserProfile(newBuilder.build());
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logEvent(String eventType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        YandexMetrica.reportEvent(eventType);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logEventWithParams(String eventType, Map<String, ?> eventProperties) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(eventProperties, "eventProperties");
        // The map is passed on unfiltered as the event's attributes; the raw Map cast only loosens
        // the generic type.
        YandexMetrica.reportEvent(eventType, (Map) eventProperties);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logPermissionProperty(String property, boolean z) {
        Intrinsics.checkNotNullParameter(property, "property");
        UserProfile.Builder newBuilder = UserProfile.newBuilder();
        // The property name is not reported; the flag goes to the built-in notifications-enabled
        // attribute, so calls with different names all write that one attribute.
        newBuilder.apply(Attribute.notificationsEnabled().withValue(z));
        YandexMetrica.reportUserProfile(newBuilder.build());
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logIntProperty(String property, int i) {
        Intrinsics.checkNotNullParameter(property, "property");
        UserProfile.Builder newBuilder = UserProfile.newBuilder();
        newBuilder.apply(Attribute.customNumber(property).withValue(i));
        YandexMetrica.reportUserProfile(newBuilder.build());
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logUserId(Long l) {
        // A null id is passed on as null; otherwise its decimal text is used, so 42 becomes "42".
        String str = null;
        if (l != null) {
            str = l.toString();
        }
        YandexMetrica.setUserProfileID(str);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logNameProperty(String property, String userName) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(userName, "userName");
        UserProfile.Builder newBuilder = UserProfile.newBuilder();
        // userName goes to the built-in name attribute; the property argument is checked for null
        // but not sent.
        newBuilder.apply(Attribute.name().withValue(userName));
        YandexMetrica.reportUserProfile(newBuilder.build());
    }
}
