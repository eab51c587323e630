/*
 * Forwards the app's generic analytics calls to one injected Amplitude client. Each typed property
 * call builds a fresh Identify with a single set operation and sends it at once, so property
 * updates are never batched. Events go straight to the client's logEvent, and only the
 * parameterized path filters event names first. Name and permission properties reuse the string
 * and boolean paths.
 */
package ru.cynetro.igooods.analytics2;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import org.json.JSONObject;

public final class AmplitudeTracker extends AbstractAnalyticsLogger {
    /**
     * The client is supplied at construction and is the only state the class keeps.
     */
    private final AmplitudeClient amplitude;

    public AmplitudeTracker(AmplitudeClient amplitude) {
        // Kotlin null check: a null client throws here rather than at the first log call.
        Intrinsics.checkNotNullParameter(amplitude, "amplitude");
        this.amplitude = amplitude;
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logLongProperty(String property, long j) {
        Intrinsics.checkNotNullParameter(property, "property");
        AmplitudeClient amplitude = this.amplitude;
        // A new Identify per call, so each property is sent as its own identify request carrying
        // one key.
        Identify identify = new Identify();
        identify.set(property, j);
        amplitude.identify(identify);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logStringProperty(String property, String value) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        AmplitudeClient amplitude = this.amplitude;
        Identify identify = new Identify();
        identify.set(property, value);
        amplitude.identify(identify);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logBooleanProperty(String property, boolean z) {
        Intrinsics.checkNotNullParameter(property, "property");
        AmplitudeClient amplitude = this.amplitude;
        Identify identify = new Identify();
        identify.set(property, z);
        amplitude.identify(identify);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logEvent(String eventType) {
        // Unlike logEventWithParams, this path applies no name filter.
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        this.amplitude.logEvent(eventType);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logEventWithParams(String eventType, Map<String, ?> eventProperties) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(eventProperties, "eventProperties");
        // Eight fixed event names are always dropped. "start session" is dropped only when its
        // "first time" value equals false. A missing key yields null, which is not equal to false,
        // so {"first time": true} and {} are both sent while {"first time": false} is not. Every
        // other name passes.
        if ((!Intrinsics.areEqual(eventType, "shopping: search products") && !Intrinsics.areEqual(eventType, "ui: view orders")) && !Intrinsics.areEqual(eventType, "ui: view order") && !Intrinsics.areEqual(eventType, "ui: view order info") && !Intrinsics.areEqual(eventType, "shopping: apply filter") && !Intrinsics.areEqual(eventType, "shopping: apply filter brand") && !Intrinsics.areEqual(eventType, "shopping: apply filter price") && !Intrinsics.areEqual(eventType, "shopping: view product") && (!Intrinsics.areEqual(eventType, "start session") || !Intrinsics.areEqual(eventProperties.get("first time"), false))) {
            // The property map is copied into a JSONObject and sent as the event's properties.
            this.amplitude.logEvent(eventType, new JSONObject(eventProperties));
        }
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logPermissionProperty(String property, boolean z) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Sent as an ordinary boolean user property under the given name.
        logBooleanProperty(property, z);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logIntProperty(String property, int i) {
        Intrinsics.checkNotNullParameter(property, "property");
        AmplitudeClient amplitude = this.amplitude;
        Identify identify = new Identify();
        identify.set(property, i);
        amplitude.identify(identify);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logUserId(Long l) {
        AmplitudeClient amplitude = this.amplitude;
        // A null id is passed on as null, not as the text "null"; otherwise the number's decimal
        // text is used, so 42 becomes "42".
        String l2 = null;
        if (l != null) {
            l2 = l.toString();
        }
        amplitude.setUserId(l2);
    }

    @Override // ru.cynetro.igooods.analytics2.AbstractAnalyticsLogger
    public void logNameProperty(String property, String userName) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(userName, "userName");
        // Stored as a plain string user property under the given name.
        logStringProperty(property, userName);
    }
}
