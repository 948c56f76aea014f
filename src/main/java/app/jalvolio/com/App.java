package app.jalvolio.com;

import android.app.Application;

import app.jalvolio.com.injection.component.ApplicationComponent;
import app.jalvolio.com.injection.component.DaggerApplicationComponent;
import app.jalvolio.com.injection.module.ApplicationModule;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The Application named in the manifest. It owns the one Volley queue every screen and the service
 * send their requests through, the two FirebaseApps and the Dagger application component.
 */
public class App extends Application {

    /**
     * When this system property holds an address such as "http://127.0.0.1:8765", every request is
     * sent there instead, keeping its path and query. Unset, requests go where the code names.
     */
    private static final String PROPERTY_SERVER = "jalvolio.server";

    /**
     * The name the simulator screens and the service look the market-data FirebaseApp up by.
     */
    private static final String FIREBASE_APP_SECONDARY = "secondary";

    private static App mInstance;

    private RequestQueue mRequestQueue;

    private ApplicationComponent mApplicationComponent;

    /**
     * Set in onCreate, so it is null only before the Application has been created.
     */
    public static synchronized App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // FirebaseApp.getInstance("secondary") throws unless that app was initialised first, and
        // the simulator reads its Firestore collections through it.
        FirebaseApp.initializeApp(this);
        FirebaseOptions secondaryOptions = new FirebaseOptions.Builder()
                .setApplicationId("SECONDARY_APPLICATION_ID_PLACEHOLDER")
                .setProjectId("SECONDARY_PROJECT_ID_PLACEHOLDER")
                .build();
        FirebaseApp.initializeApp(this, secondaryOptions, FIREBASE_APP_SECONDARY);

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        mApplicationComponent.inject(this);
    }

    /**
     * The queue is created on first use, with a HurlStack whose rewriter applies PROPERTY_SERVER.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return rewriteToServer(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    /**
     * The tag lets requests be told apart in the queue, e.g. "historical" for price history.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    /**
     * Replaces scheme, host and port of the URL with those of PROPERTY_SERVER; for example
     * "https://app-content.example/json/tests_en.json" becomes
     * "http://127.0.0.1:8765/json/tests_en.json". Unchanged when the property is unset or the URL
     * cannot be parsed.
     */
    private static String rewriteToServer(String originalUrl) {
        String server = System.getProperty(PROPERTY_SERVER);
        if (server == null || server.isEmpty()) {
            return originalUrl;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        try {
            // getFile() is the path together with the query, e.g. "/data/x?fsyms=BTC".
            return server + new URL(originalUrl).getFile();
        } catch (MalformedURLException e) {
            return originalUrl;
        }
    }
}
