// Stand-in for Firebase core's FirebaseApp: named apps holding the application Context, which the
// other Firebase stand-ins (Remote Config, Auth, Database, Firestore) hang their state on. The
// options are accepted and not used: every stand-in reaches the one local server.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    private final Context applicationContext;

    private FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The default app. Unlike the library, an app initialized again under the same name replaces
     * the earlier one (with its sign-in and settings), as each Robolectric test brings a new
     * Application into the same class loader.
     */
    public static FirebaseApp initializeApp(Context context) {
        return initializeApp(context, new FirebaseOptions.Builder().build(), DEFAULT_APP_NAME);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        FirebaseApp app = new FirebaseApp(context);
        synchronized (INSTANCES) {
            INSTANCES.put(name, app);
        }
        return app;
    }

    public static FirebaseApp getInstance() {
        return getInstance(DEFAULT_APP_NAME);
    }

    /** As the library: IllegalStateException when no app of that name was initialized. */
    public static FirebaseApp getInstance(String name) {
        synchronized (INSTANCES) {
            FirebaseApp app = INSTANCES.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. "
                        + "Call FirebaseApp.initializeApp(Context) first.");
            }
            return app;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
