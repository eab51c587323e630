// Stand-in for com.yandex.metrica.push.YandexMetricaPush of the AppMetrica Push SDK (not served by
// Maven Central): init registers nothing, so no push token is obtained or reported.
package com.yandex.metrica.push;

import android.content.Context;

public final class YandexMetricaPush {
    private YandexMetricaPush() {
    }

    public static void init(Context context) {
    }
}
