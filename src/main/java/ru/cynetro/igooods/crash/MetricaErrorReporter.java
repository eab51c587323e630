package ru.cynetro.igooods.crash;

import com.yandex.metrica.YandexMetrica;

/**
 * ErrorReporter that sends non-fatal problems to AppMetrica, which App.onCreate activates.
 */
public final class MetricaErrorReporter implements ErrorReporter {

    @Override
    public void report(String message, Throwable error) {
        YandexMetrica.reportError(message, error);
    }
}
