// Stand-in for AppMetrica's YandexMetrica: each event is written to the log (tag AppMetrica).
package com.yandex.metrica;

import android.util.Log;

import java.util.Map;

public final class YandexMetrica {

    private static final String TAG = "AppMetrica";

    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, eventName);
    }

    /** Logs "name {key=value, ...}". */
    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i(TAG, eventName + " " + attributes);
    }
}
