// Stand-in for the Facebook SDK's AppEventsLogger. The app only creates loggers and sends no
// event through them, so a logger here holds nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }
}
