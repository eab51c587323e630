package ru.cynetro.igooods.util.appsflyer;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import timber.log.Timber;

/**
 * Listener handed to AppsFlyer at start-up. Nothing in the app reads the install conversion or
 * the deep-link attribution, so the callbacks only log what arrives (Timber logs only in
 * non-release builds).
 */
public final class ConversionListener implements AppsFlyerConversionListener {

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        Timber.d("AppsFlyer conversion data: %s", conversionData);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        Timber.w("AppsFlyer conversion data failed: %s", errorMessage);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        Timber.d("AppsFlyer app open attribution: %s", attributionData);
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        Timber.w("AppsFlyer attribution failed: %s", errorMessage);
    }
}
