/*
 * Stand-in for Yandex Metrica, an ad-measurement service that can't be had here: activation does
 * nothing, and each reported event is written to the Android log.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class YandexMetrica {

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i("YandexMetrica", eventName + " " + attributes);
    }
}
