/*
 * Runs the launch screen. It logs push opens, reads an optional deep link and loader_type extra,
 * and then, if a network is present, fetches Firebase Remote Config. It shows a retry panel when
 * there is no network or the fetch fails. A successful fetch leads to processRemoteConfigValues,
 * which copies the config values into PreferencesHelper and queues three Volley GET requests for
 * language-specific content, tests and UI strings. Each request writes its result to the same
 * preferences. Each answer, success or error, calls goToNextScreen, which counts answers in
 * mAnsweredRequests and opens the next activity only on the third.
 */
package app.jalvolio.com.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.jalvolio.com.App;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;
import app.jalvolio.com.util.AlarmUtil;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.PlayGifView;
import app.jalvolio.com.util.Util;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.yandex.metrica.YandexMetrica;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each run follows one order: onCreate prepares state and starts the config fetch, the fetch
 * callback starts the downloads, and the last download answer picks the next screen and finishes
 * this one.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Tag attached to each of the three requests when they join the app's Volley queue, so all
     * three share one label.
     */
    private final String TAG_STRING_REQ = "SplashScreen";
    /**
     * Created at the start of onCreate and written by every later stage: the startup counters, the
     * remote config copy, the raw content and tests bodies, and the translated strings.
     * goToNextScreen waits for all three downloads, so their writes are done before the next
     * activity starts.
     */
    PreferencesHelper mPref;
    /**
     * Starts as no_push and becomes yes_push only when the launch intent carries a push extra
     * equal to click.
     */
    String mPushClick = "no_push";
    /**
     * linNoInternet is the retry panel and linLoader the loading panel; every branch below shows
     * one and hides the other.
     */
    private LinearLayout linNoInternet;
    private LinearLayout linLoader;
    private Button btnRepeat;
    private ProgressBar progressBar;
    /**
     * Obtained only on the network-available paths, in onCreate or on a retry tap.
     * processRemoteConfigValues runs only from a successful fetch callback, so the instance is set
     * by the time it is read there.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Language code read once in onCreate and appended to each of the three file names, so a value
     * of en requests content_en.json, tests_en.json and string_values_en.json.
     */
    private String mLanguageValue;
    /**
     * Stays null unless the launch intent has a loader_type extra; goToNextScreen treats null and
     * an empty string alike and then takes the default MainActivity route.
     */
    String mLoaderType = null;
    /**
     * Set only by the deep-link scan in onCreate and forwarded only on the default route, when no
     * loader_type was given.
     */
    boolean launchSimulator = false;
    /**
     * How many of the three content requests have answered, with data or an error.
     */
    private int mAnsweredRequests = 0;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


    /**
     * Does all setup synchronously: reads the intent, logs analytics, scans the deep link and
     * binds views. After that it either starts the remote config fetch or shows the retry panel.
     * The rest of the flow continues in asynchronous callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Must come first, because the Util calls and set_count_step_ads below all write through
        // this helper.
        mPref = new PreferencesHelper(this);

        // Read here, before any request is built, because the three request methods run later from
        // the fetch callback and build their URLs from this field.
        mLanguageValue = LanguageUtil.getLanguage(SplashScreen.this);

        Intent myIntent = getIntent();

        // hasExtra guards the read, so an intent without the key leaves mLoaderType null instead
        // of overwriting it.
        if (myIntent.hasExtra("loader_type")) {
            mLoaderType = myIntent.getStringExtra("loader_type");
        }

        //задаем напоминание
        AlarmUtil.setAlarmTypeEverydayBonus(this);

        Util.setFirstLaunchOrNot(mPref);

        Util.setCountVisits(mPref);

        // Placeholder value for the ad step. A successful config fetch overwrites it with step_ads
        // in processRemoteConfigValues. If no fetch succeeds during this visit, 1 is what remains
        // stored.
        mPref.set_count_step_ads(1);

        // Needed before the push branch just below, which logs through it, and again in
        // goToNextScreen for the everyday_bonus route.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Push-opened launches are detected by a push extra equal to click; other values leave
        // mPushClick at no_push and log nothing.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("push")) {
            if (myIntent.getExtras().containsKey("push")) {
                if (myIntent.getStringExtra("push").equals("click")) {
                    mPushClick = "yes_push";
                    //reportEvent
                    Bundle bundle = new Bundle();
                    // The same event name, push_open, goes to both analytics services: Firebase
                    // gets the category as the ITEM_CATEGORY parameter, and Yandex gets it as a
                    // category attribute.
                    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "push");
                    mFirebaseAnalytics.logEvent("push_open", bundle);

                    Map<String, Object> eventAttributes = new HashMap<String, Object>();
                    eventAttributes.put("category", "push");
                    YandexMetrica.reportEvent("push_open", eventAttributes);
                }
            }
        }

        // Null for a normal launcher start, in which case the deep-link scan is skipped and
        // launchSimulator stays false.
        Uri data = myIntent.getData();

        // deep link: screen=simulator opens the simulator
        if (data != null) {
            try {
                // Converts the Android Uri to java.net.URI because URLEncodedUtils takes the
                // latter. A string that is not a valid URI throws URISyntaxException, which is
                // caught below and leaves the flag false.
                URI uri = new URI(data.toString());
                // Splits the query into name/value pairs decoded as UTF-8; a query of
                // ?screen=Simulator&x=1 yields the pairs (screen, Simulator) and (x, 1).
                List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
                for (NameValuePair param : params) {
                        // Both the name and the value compare case-insensitively, so
                        // screen=Simulator matches. The loop does not break and never resets the
                        // flag, so one matching pair anywhere in the query is enough.
                        if (param.getName().equalsIgnoreCase("screen") && "simulator".equalsIgnoreCase(param.getValue())){
                            launchSimulator = true;
                        }
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        // Views are looked up only after setContentView above, since findViewById searches the
        // inflated layout.
        linNoInternet = findViewById(R.id.linNoInternet);

        linLoader = findViewById(R.id.linLoader);

        btnRepeat = findViewById(R.id.btnRepeat);

        progressBar = findViewById(R.id.progressBar);

        PlayGifView playGifView = findViewById(R.id.viewGif);

        // Starts the animated loader; it stays on screen until this activity finishes or a panel
        // swap hides linLoader.
        playGifView.setImageResource(R.drawable.loader1);

        // Network presence is checked only once here and again on each retry tap; losing the
        // connection later surfaces instead as a failed fetch or as request errors.
        if (Util.isNetworkAvailable(SplashScreen.this)) {

            linLoader.setVisibility(View.VISIBLE);

            linNoInternet.setVisibility(View.GONE);

            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            // Loads fallback values from the remote_config_defaults XML resource, which the get
            // calls in processRemoteConfigValues return for keys the server does not supply.
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            //FIREBASE REMOTE CONFIG
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
            // A minimum fetch interval of 0 makes every fetchAndActivate ask the server, so each
            // launch sees current values instead of a cached copy.
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // Passing the activity scopes the listener to it; the Task API removes an
            // activity-scoped listener when that activity stops, so a late result does not call
            // back into a stopped screen.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    // A fetch that succeeds with nothing new to activate yields false, but the
                    // task still counts as successful, so the values are copied from the active
                    // config either way. A failed fetch shows the retry panel, as no network does.
                    if (task.isSuccessful()) {
                        processRemoteConfigValues();
                    } else {
                        // The failure branch hides both the progress bar and the loader and shows
                        // the retry panel, the same layout as the no-network branch below.
                        linNoInternet.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        linLoader.setVisibility(View.GONE);
                    }
                }
            });

        } else{

            // Without a network no fetch is started, so nothing proceeds until the retry button
            // succeeds.
            linNoInternet.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);

            linLoader.setVisibility(View.GONE);

        }

        // Retry repeats the same config setup and fetch as onCreate; if there is still no network,
        // the tap does nothing and the retry panel stays visible.
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Util.isNetworkAvailable(SplashScreen.this)) {

                    linLoader.setVisibility(View.VISIBLE);

                    linNoInternet.setVisibility(View.GONE);

                    // Gets the Remote Config instance again and reapplies the defaults and zero
                    // interval before fetching, exactly as on first launch.
                    mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

                    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

                    //FIREBASE REMOTE CONFIG
                    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(0)
                            .build();
                    mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                    // Scoped to the activity like the first fetch. A successful result continues
                    // through processRemoteConfigValues, the same path as onCreate.
                    mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(SplashScreen.this, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            if (task.isSuccessful()) {
                                processRemoteConfigValues();
                            } else {
                                // A failed retry returns to the retry panel, so the user can tap
                                // again as many times as needed.
                                linNoInternet.setVisibility(View.VISIBLE);
                                linLoader.setVisibility(View.GONE);
                            }
                        }
                    });

                }

            }
        });

    }

    /**
     * Reads each Remote Config key named by a string resource, writes the values into
     * PreferencesHelper, and then starts the three downloads. It is called only from a successful
     * fetch callback, so mFirebaseRemoteConfig is set.
     */
    private void processRemoteConfigValues(){

        // Key names come from string resources, so renaming a key means changing the resource and
        // the server config together; a key absent from both server and defaults yields the
        // library's zero, false or empty default.
        long rate_app_step= mFirebaseRemoteConfig.getLong(getString(R.string.pref_remote_config_rate_app_step));

        boolean is_rate_app_show = mFirebaseRemoteConfig.getBoolean(getString(R.string.pref_remote_config_is_rate_app_show));

        long type_ads= mFirebaseRemoteConfig.getLong(getString(R.string.pref_remote_config_type_ads));

        String ads_banner = mFirebaseRemoteConfig.getString(getString(R.string.pref_remote_config_ads_banner));

        long step_ads= mFirebaseRemoteConfig.getLong(getString(R.string.pref_remote_config_step_ads));

        String simulator_tab_content = mFirebaseRemoteConfig.getString(getString(R.string.pref_remote_config_simulator_tab_content));

        boolean is_added_tab_show = mFirebaseRemoteConfig.getBoolean(getString(R.string.pref_remote_config_is_added_tab_show));

        boolean is_simulator_banner_show = mFirebaseRemoteConfig.getBoolean(getString(R.string.pref_remote_config_is_simulator_banner_show));

        String simulator_banner = mFirebaseRemoteConfig.getString(getString(R.string.pref_remote_config_simulator_banner));

        long simulator_ads_number_click= mFirebaseRemoteConfig.getLong(getString(R.string.pref_remote_config_simulator_ads_number_click));

        long top_players_count= mFirebaseRemoteConfig.getLong(getString(R.string.pref_remote_config_top_players_count));

        long top_players_days= mFirebaseRemoteConfig.getLong(getString(R.string.pref_remote_config_top_players_days));

        String added_tab_content = mFirebaseRemoteConfig.getString(getString(R.string.pref_remote_config_added_tab_content));

        String overview_broker_webview = mFirebaseRemoteConfig.getString(getString(R.string.pref_remote_config_overview_broker_webview));

        String simulator_broker_webview = mFirebaseRemoteConfig.getString(getString(R.string.pref_remote_config_simulator_broker_webview));

        String simulator_success_button = mFirebaseRemoteConfig.getString(getString(R.string.pref_remote_config_simulator_success_button));

        String simulator_chart_button = mFirebaseRemoteConfig.getString(getString(R.string.pref_remote_config_simulator_chart_button));

        String content_button = mFirebaseRemoteConfig.getString(getString(R.string.pref_remote_config_content_button));

        // Each long is narrowed with an int cast, which keeps only the low 32 bits. For example, a
        // configured 3000000000 is stored as -1294967296, so config values are expected to stay
        // within int range.
        mPref.set_rate_app_step((int) rate_app_step);
        mPref.set_type_ads((int) type_ads);
        // Replaces the placeholder 1 written in onCreate with the configured step.
        mPref.set_count_step_ads((int) step_ads);
        mPref.set_simulator_ads_number_click((int) simulator_ads_number_click);
        mPref.set_is_added_tab_show(is_added_tab_show);
        mPref.set_is_simulator_banner_show(is_simulator_banner_show);
        mPref.set_is_rate_app_show(is_rate_app_show);
        // String values are stored exactly as received, with no format check; whatever reads them
        // gets the raw config text.
        mPref.set_added_tab_content(added_tab_content);
        mPref.set_ads_banner(ads_banner);
        mPref.set_simulator_banner(simulator_banner);
        mPref.set_simulator_tab_content(simulator_tab_content);
        mPref.set_top_players_count((int) top_players_count);
        mPref.set_top_players_days((int) top_players_days);
        mPref.set_overview_broker_webview(overview_broker_webview);
        mPref.set_simulator_broker_webview(simulator_broker_webview);
        mPref.set_simulator_success_button(simulator_success_button);
        mPref.set_simulator_chart_button(simulator_chart_button);
        mPref.set_content_button(content_button);

        // The three requests go on the queue together and can complete in any order. Each answer,
        // data or error, calls goToNextScreen, which leaves once all three have answered, so the
        // next screen reads the content and the translated strings they stored.
        parseContentTranslate();

        parseContentFromFirebase();

        parseTestsFromFirebase();
    }

    /**
     * Called once per request answer. It increments the shared counter and routes only on the
     * third call. The route follows mLoaderType: everyday_bonus and closed_deal have their own
     * targets, and an empty or null value goes to MainActivity with the deep-link flag.
     */
    private void goToNextScreen(){

        // Only the last of the three answers goes on, and none after Back has closed this screen.
        if (++mAnsweredRequests < 3 || isFinishing()) {
            return;
        }

        // TextUtils.isEmpty is true for both null and an empty string, so an intent without
        // loader_type and one with an empty value both take the final else branch.
        if (!TextUtils.isEmpty(mLoaderType)) {

            // equalsIgnoreCase lets EVERYDAY_BONUS and everyday_bonus match alike.
            if (mLoaderType.equalsIgnoreCase("everyday_bonus")) {

                Bundle bundle = new Bundle();
                // Logged with an empty bundle, and the Yandex event below with an empty attribute
                // map, so only the event name local_push_open is recorded.
                mFirebaseAnalytics.logEvent("local_push_open", bundle);

                //reportEvent
                Map<String, Object> eventAttributes = new HashMap<String, Object>();
                YandexMetrica.reportEvent("local_push_open", eventAttributes);

                Intent intent = new Intent(SplashScreen.this, MainActivity.class);

                // Passes the loader type on so MainActivity gets the same value this screen
                // received.
                intent.putExtra("loader_type", "everyday_bonus");

                startActivity(intent);

                // finish removes the splash from the back stack, so Back from the next screen does
                // not return here and rerun the downloads.
                finish();
            } else if (mLoaderType.equalsIgnoreCase("closed_deal")) {

                // closed_deal goes straight to SimulatorActivity instead of MainActivity, with
                // position 1 and the loader type as extras.
                Intent intent_deal = new Intent(SplashScreen.this, SimulatorActivity.class);
                intent_deal.putExtra("position", 1);
                intent_deal.putExtra("loader_type", "closed_deal");

                startActivity(intent_deal);

                finish();
            }
        }
        else{
            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
            // launchSimulator is true only if the deep-link scan in onCreate matched
            // screen=simulator; otherwise false is passed explicitly.
            intent.putExtra("launch_simulator", launchSimulator);
            startActivity(intent);

            finish();
        }

    }

    /**
     * Downloads the language-specific content JSON and stores the body as text for later screens.
     * Its success and error listeners both end in goToNextScreen, so this request always counts as
     * one answer.
     */
    public void parseContentFromFirebase(){

        // The file name is content_ plus mLanguageValue plus .json, so each language fetches its
        // own file.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://app-content.example/json/content_"+ mLanguageValue +".json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Stores the raw body without parsing it.
                if (response != null) {

                    // Stored without parsing, so a body that is not valid JSON is saved as it
                    // stands.
                    mPref.setContent(response);
                }
                // Called after the store, so when this is the third answer the content is already
                // saved before the next screen opens.
                goToNextScreen();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error whose message is null shows nothing and reports nothing.
                if (error != null && error.getMessage() != null) {
                    // Volley delivers callbacks on the main thread, which is why a Toast can be
                    // shown directly here. If all three requests fail, up to three toasts appear.
                    Toast.makeText(SplashScreen.this, "Server Error", Toast.LENGTH_LONG).show();
                    Log.e("myLogs", "Login Error: " + error.getMessage());

                    //reportError
                    Map<String, Object> eventAttributes = new HashMap<String, Object>();
                    // The url attribute is a fixed label naming which request failed,
                    // response_content here, not the requested address.
                    eventAttributes.put("url", "response_content");
                    eventAttributes.put("error_message", error.getMessage());
                    YandexMetrica.reportEvent("http_error", eventAttributes);
                }
                // Counting the failure lets the splash move on even when this file could not be
                // loaded; nothing is stored in that case.
                goToNextScreen();
            }
        }) {

            // Returns an empty map. Volley reads params only for requests with a body, so this GET
            // sends none either way.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            // Decodes the raw bytes as UTF-8 regardless of any charset in the response headers, so
            // the server files must be UTF-8.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // UTF-8 is a charset every Java platform must support, so the ParseError
                    // branch is not expected to run. Cache headers are parsed, but
                    // setShouldCache(false) below keeps them from being used.
                    return Response.success(new String(response.data, "UTF-8"),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        // Turns off Volley's response cache, so every launch downloads a fresh copy instead of
        // reusing an earlier body.
        strReq.setShouldCache(false);

        // Timeout starts at 1500 ms with up to 4 retries. With a backoff multiplier of 1, each
        // retry doubles the timeout: 1500, 3000, 6000, 12000 and 24000 ms. That is 5 attempts and
        // about 46.5 seconds before the error listener runs.
        strReq.setRetryPolicy(new DefaultRetryPolicy(1500, 4, 1f));
        // Adding to the shared queue starts the request; its answer returns through the listeners
        // above, in no fixed order relative to the other two.
        App.getInstance().addToRequestQueue(strReq, TAG_STRING_REQ);
    }

    /**
     * Stores the tests file raw.
     */
    public void parseTestsFromFirebase(){

        // Same pattern as the content request, with the file name tests_ plus the language code.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://app-content.example/json/tests_"+ mLanguageValue +".json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // goToNextScreen counts this answer whether or not a body arrived.
                if (response != null) {

                    // Raw body saved through setTests without parsing, just like setContent for
                    // the content file.
                    mPref.setTests(response);

                    // Counted after the save, so the tests are stored before a third answer can
                    // start the next screen.
                    goToNextScreen();

                }
                else {
                    goToNextScreen();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same rule as the content request: a null message means no toast and no report.
                if (error != null && error.getMessage() != null) {
                    // A failed tests download only toasts, logs and reports; nothing is stored,
                    // and the old saved tests, if any, stay as they were.
                    Toast.makeText(SplashScreen.this, "Server Error", Toast.LENGTH_LONG).show();
                    Log.e("myLogs", "Login Error: " + error.getMessage());

                    //reportError
                    Map<String, Object> eventAttributes = new HashMap<String, Object>();
                    // Label response_tests identifies this request in the http_error report.
                    eventAttributes.put("url", "response_tests");
                    eventAttributes.put("error_message", error.getMessage());
                    YandexMetrica.reportEvent("http_error", eventAttributes);
                }
                goToNextScreen();
            }
        }) {

            // Empty map, as in the content request; this GET sends no body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            // Same UTF-8 decoding as the content request, so the tests file must also be UTF-8.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    return Response.success(new String(response.data, "UTF-8"),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        // Caching is off here too, so the tests file is downloaded fresh on each launch.
        strReq.setShouldCache(false);

        // Same 1500 ms, 4 retries, multiplier 1 policy, so this request can also take about 46.5
        // seconds to fail.
        strReq.setRetryPolicy(new DefaultRetryPolicy(1500, 4, 1f));
        App.getInstance().addToRequestQueue(strReq, TAG_STRING_REQ);
    }

    /**
     * Downloads string_values_ plus the language code and copies each listed key from its data
     * object into PreferencesHelper. Unlike the other two bodies, this one is parsed here. Its
     * answer, success or failure, counts toward goToNextScreen.
     */
    public void parseContentTranslate(){

        // The file name follows the same language pattern as content and tests, so all three files
        // must exist for a language.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "https://app-content.example/json/string_values_"+ mLanguageValue +".json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A successful parse here stores the strings before goToNextScreen counts this
                // answer.
                if (response != null) {

                    JSONObject json = null;
                    try {
                        // Throws JSONException if the body is not a JSON object; the catch below
                        // then skips every setter, and the strings saved on earlier launches stay
                        // in place.
                        json = new JSONObject(response);

                        // The strings must sit under a top-level data object; getJSONObject throws
                        // if that key is missing or is not an object.
                        JSONObject dataObject = json.getJSONObject("data");

                        // Each getString throws JSONException if its key is missing, which stops
                        // the sequence at that key. For example, if unlock were absent, nav_main,
                        // nav_review and simulator_trade would be saved, and every key from unlock
                        // on would keep its previous value.
                        mPref.set_nav_main(dataObject.getString("nav_main"));
                        mPref.set_nav_review(dataObject.getString("nav_review"));
                        mPref.set_simulator_trade(dataObject.getString("simulator_trade"));
                        mPref.set_unlock(dataObject.getString("unlock"));
                        mPref.set_study_title(dataObject.getString("study_title"));
                        mPref.set_courses_end(dataObject.getString("courses_end"));
                        mPref.set_courses_time_reading(dataObject.getString("courses_time_reading"));
                        mPref.set_courses_earn(dataObject.getString("courses_earn"));
                        mPref.set_courses_min(dataObject.getString("courses_min"));
                        mPref.set_simulator_block_description(dataObject.getString("simulator_block_description"));
                        mPref.set_simulator_block_ok(dataObject.getString("simulator_block_ok"));
                        mPref.set_simulator_block_title1(dataObject.getString("simulator_block_title1"));
                        mPref.set_simulator_block_title2(dataObject.getString("simulator_block_title2"));

                        // Order matters only for the partial-save case: keys placed earlier in
                        // this list are saved even when a later key is missing.
                        mPref.set_start_trading(dataObject.getString("start_trading"));

                        mPref.set_lessons_questions(dataObject.getString("lessons_questions"));
                        mPref.set_lesson_earn(dataObject.getString("lesson_earn"));
                        mPref.set_lesson_get_earn(dataObject.getString("lesson_get_earn"));

                        mPref.set_next(dataObject.getString("next"));
                        mPref.set_back_to_lessons(dataObject.getString("back_to_lessons"));

                        mPref.set_next_question(dataObject.getString("next_question"));

                        mPref.set_next_lesson(dataObject.getString("next_lesson"));

                        mPref.set_quiz_questions(dataObject.getString("quiz_questions"));
                        mPref.set_correct(dataObject.getString("correct"));
                        mPref.set_incorrect(dataObject.getString("incorrect"));

                        mPref.set_simulator_bottom_market(dataObject.getString("simulator_bottom_market"));
                        mPref.set_simulator_bottom_deal(dataObject.getString("simulator_bottom_deal"));
                        mPref.set_simulator_bottom_broker(dataObject.getString("simulator_bottom_broker"));
                        mPref.set_simulator_bottom_purse(dataObject.getString("simulator_bottom_purse"));
                        mPref.set_simulator_bottom_top_traders(dataObject.getString("simulator_bottom_top_traders"));

                        mPref.set_simulator_best_traders(dataObject.getString("simulator_best_traders"));

                        mPref.set_login_with_fb(dataObject.getString("login_with_fb"));

                        mPref.set_logout_top(dataObject.getString("logout_top"));

                        mPref.set_simulator_operations(dataObject.getString("simulator_operations"));

                        mPref.set_simulator_market_weekend(dataObject.getString("simulator_market_weekend"));

                        mPref.set_simulator_difference_by_day(dataObject.getString("simulator_difference_by_day"));

                        mPref.set_simulator_current_price_new(dataObject.getString("simulator_current_price_new"));

                        mPref.set_simulator_open_down_new(dataObject.getString("simulator_open_down_new"));
                        mPref.set_simulator_open_up_new(dataObject.getString("simulator_open_up_new"));

                        mPref.set_simulator_no_data(dataObject.getString("simulator_no_data"));

                        //history_simulator
                        mPref.set_simulator_date_and_time(dataObject.getString("simulator_date_and_time"));
                        mPref.set_simulator_summa(dataObject.getString("simulator_summa"));
                        mPref.set_simulator_total_balance(dataObject.getString("simulator_total_balance"));
                        mPref.set_simulator_tool(dataObject.getString("simulator_tool"));
                        mPref.set_simulator_profit_and_info_about_deal(dataObject.getString("simulator_profit_and_info_about_deal"));
                        mPref.set_simulator_info_about_deal(dataObject.getString("simulator_info_about_deal"));
                        mPref.set_simulator_not_close_deal(dataObject.getString("simulator_not_close_deal"));
                        mPref.set_simulator_not_open_deal(dataObject.getString("simulator_not_open_deal"));


                        //simulator closed deal
                        mPref.set_simulator_active_deals(dataObject.getString("simulator_active_deals"));
                        mPref.set_simulator_inactive_deals(dataObject.getString("simulator_inactive_deals"));
                        mPref.set_simulator_closed_deal_info(dataObject.getString("simulator_closed_deal_info"));
                        mPref.set_simulator_closed_deal_chart(dataObject.getString("simulator_closed_deal_chart"));
                        mPref.set_simulator_closed_deal_open_price(dataObject.getString("simulator_closed_deal_open_price"));
                        mPref.set_simulator_closed_deal_close_price(dataObject.getString("simulator_closed_deal_close_price"));
                        mPref.set_simulator_closed_deal_info_number(dataObject.getString("simulator_closed_deal_info_number"));
                        mPref.set_simulator_closed_deal_info_volume(dataObject.getString("simulator_closed_deal_info_volume"));
                        mPref.set_simulator_closed_deal_info_direction(dataObject.getString("simulator_closed_deal_info_direction"));
                        mPref.set_simulator_closed_deal_info_date_opened(dataObject.getString("simulator_closed_deal_info_date_opened"));
                        mPref.set_simulator_closed_deal_info_date_closed(dataObject.getString("simulator_closed_deal_info_date_closed"));
                        mPref.set_simulator_closed_deal_info_price_opened(dataObject.getString("simulator_closed_deal_info_price_opened"));
                        mPref.set_simulator_closed_deal_info_price_closed(dataObject.getString("simulator_closed_deal_info_price_closed"));
                        mPref.set_simulator_closed_deal_info_getting_profit(dataObject.getString("simulator_closed_deal_info_getting_profit"));
                        mPref.set_simulator_closed_deal_info_commission(dataObject.getString("simulator_closed_deal_info_commission"));
                        mPref.set_simulator_closed_deal_info_commission_for_perform_deal(dataObject.getString("simulator_closed_deal_info_commission_for_perform_deal"));

                        //take_profit and stop_loss
                        mPref.set_simulator_take_profit_and_stop_loss(dataObject.getString("simulator_take_profit_and_stop_loss"));
                        mPref.set_simulator_close_deal(dataObject.getString("simulator_close_deal"));
                        mPref.set_simulator_deal_has_closed_with_result(dataObject.getString("simulator_deal_has_closed_with_result"));
                        mPref.set_simulator_dialog_close_deal_cancel(dataObject.getString("simulator_dialog_close_deal_cancel"));
                        mPref.set_simulator_dialog_close_deal_done(dataObject.getString("simulator_dialog_close_deal_done"));

                        //dialog success deal
                        mPref.set_simulator_dialog_success_deal_title(dataObject.getString("simulator_dialog_success_deal_title"));
                        mPref.set_simulator_dialog_success_deal_profit(dataObject.getString("simulator_dialog_success_deal_profit"));
                        mPref.set_simulator_dialog_success_deal_description(dataObject.getString("simulator_dialog_success_deal_description"));
                        mPref.set_simulator_dialog_success_deal_button_open_demo(dataObject.getString("simulator_dialog_success_deal_button_open_demo"));
                        mPref.set_simulator_dialog_success_deal_button_close(dataObject.getString("simulator_dialog_success_deal_button_close"));

                        //simulator_dialog_close_deal_confirmation
                        mPref.set_simulator_dialog_close_deal_confirmation(dataObject.getString("simulator_dialog_close_deal_confirmation"));
                        mPref.set_simulator_dialog_close_deal_hint(dataObject.getString("simulator_dialog_close_deal_hint"));

                        //simulator deals
                        mPref.set_simulator_all_deals(dataObject.getString("simulator_all_deals"));
                        mPref.set_simulator_profit_deals(dataObject.getString("simulator_profit_deals"));


                        //simulator open deal Activity
                        mPref.set_simulator_open_deal_direction(dataObject.getString("simulator_open_deal_direction"));
                        mPref.set_simulator_open_deal_summa(dataObject.getString("simulator_open_deal_summa"));
                        mPref.set_simulator_open_deal_multiplier(dataObject.getString("simulator_open_deal_multiplier"));
                        mPref.set_simulator_open_deal_commission(dataObject.getString("simulator_open_deal_commission"));
                        mPref.set_simulator_open_deal_wrong_open_price(dataObject.getString("simulator_open_deal_wrong_open_price"));
                        mPref.set_simulator_open_deal_enter_sum(dataObject.getString("simulator_open_deal_enter_sum"));
                        mPref.set_simulator_open_deal_enter_multiplier(dataObject.getString("simulator_open_deal_enter_multiplier"));
                        mPref.set_simulator_open_deal_sum_higher_than_balance(dataObject.getString("simulator_open_deal_sum_higher_than_balance"));
                        mPref.set_simulator_open_deal_hint(dataObject.getString("simulator_open_deal_hint"));
                        mPref.set_simulator_open_deal_edit(dataObject.getString("simulator_open_deal_edit"));
                        mPref.set_simulator_open_deal_close(dataObject.getString("simulator_open_deal_close"));

                        //simulator wallet fragment
                        mPref.set_simulator_wallet_balance(dataObject.getString("simulator_wallet_balance"));
                        mPref.set_simulator_wallet_score(dataObject.getString("simulator_wallet_score"));
                        mPref.set_simulator_wallet_profit(dataObject.getString("simulator_wallet_profit"));
                        mPref.set_simulator_wallet_invested(dataObject.getString("simulator_wallet_invested"));
                        mPref.set_simulator_wallet_free(dataObject.getString("simulator_wallet_free"));
                        mPref.set_simulator_wallet_total(dataObject.getString("simulator_wallet_total"));
                        mPref.set_simulator_wallet_operations(dataObject.getString("simulator_wallet_operations"));
                        mPref.set_simulator_wallet_button(dataObject.getString("simulator_wallet_button"));
                        mPref.set_simulator_wallet_bonus_hint1(dataObject.getString("simulator_wallet_bonus_hint1"));
                        mPref.set_simulator_wallet_bonus_hint2(dataObject.getString("simulator_wallet_bonus_hint2"));
                        mPref.set_simulator_wallet_bonus_action(dataObject.getString("simulator_wallet_bonus_action"));

                        //simulator_dialog_take_profit_stop_loss_title
                        mPref.set_simulator_dialog_take_profit_stop_loss_title(dataObject.getString("simulator_dialog_take_profit_stop_loss_title"));
                        mPref.set_simulator_dialog_take_profit_stop_loss_cancel(dataObject.getString("simulator_dialog_take_profit_stop_loss_cancel"));
                        mPref.set_simulator_dialog_take_profit_stop_loss_set(dataObject.getString("simulator_dialog_take_profit_stop_loss_set"));

                        //tooltip
                        mPref.set_simulator_tooltip1(dataObject.getString("simulator_tooltip1"));
                        mPref.set_simulator_tooltip2(dataObject.getString("simulator_tooltip2"));
                        mPref.set_simulator_tooltip4(dataObject.getString("simulator_tooltip4"));
                        mPref.set_simulator_tooltip5(dataObject.getString("simulator_tooltip5"));
                        mPref.set_simulator_tooltip7(dataObject.getString("simulator_tooltip7"));
                        mPref.set_simulator_tooltip8(dataObject.getString("simulator_tooltip8"));


                        // Notification texts are stored along with the screen labels, so they
                        // update in the same download as everything else.
                        mPref.set_notification_category(dataObject.getString("notification_category"));
                        mPref.set_notification_bonus_title(dataObject.getString("notification_bonus_title"));
                        mPref.set_notification_bonus_summary(dataObject.getString("notification_bonus_summary"));
                        mPref.set_notification_deal_title(dataObject.getString("notification_deal_title"));
                        mPref.set_notification_deal_summary(dataObject.getString("notification_deal_summary"));

                        mPref.set_notification_bonus_text(dataObject.getString("notification_bonus_text"));

                        mPref.set_notification_bonus_close_deal_text_start(dataObject.getString("notification_bonus_close_deal_text_start"));
                        mPref.set_notification_bonus_close_deal_success(dataObject.getString("notification_bonus_close_deal_success"));
                        mPref.set_notification_bonus_close_deal_fail(dataObject.getString("notification_bonus_close_deal_fail"));

                        mPref.set_unable_to_set_stop_loss_when_open_deal(dataObject.getString("unable_to_set_stop_loss_when_open_deal"));
                        mPref.set_unable_to_set_stop_loss_when_edit_deal(dataObject.getString("unable_to_set_stop_loss_when_edit_deal"));
                        mPref.set_unable_to_set_take_profit_when_edit_deal(dataObject.getString("unable_to_set_take_profit_when_edit_deal"));

                        // Rate-app dialog texts; these sit late in the list, so a missing key
                        // anywhere above leaves them at their earlier values.
                        mPref.set_rate_app_dialog_message(dataObject.getString("rate_app_dialog_message"));
                        mPref.set_rate_app_cancel(dataObject.getString("rate_app_cancel"));
                        mPref.set_rate_app_later(dataObject.getString("rate_app_later"));
                        mPref.set_rate_app_rate(dataObject.getString("rate_app_rate"));
                        mPref.set_rate_app_dialog_message_on_google_play(dataObject.getString("rate_app_dialog_message_on_google_play"));
                        mPref.set_rate_app_on_google_play(dataObject.getString("rate_app_on_google_play"));


                        mPref.set_start_trade(dataObject.getString("start_trade"));

                        mPref.set_simulator_unblock_title1(dataObject.getString("simulator_unblock_title1"));
                        mPref.set_simulator_unblock_title2(dataObject.getString("simulator_unblock_title2"));
                        mPref.set_simulator_unblock_ok(dataObject.getString("simulator_unblock_ok"));
                        mPref.set_simulator_unblock_description(dataObject.getString("simulator_unblock_description"));

                        mPref.set_simulator_balance(dataObject.getString("simulator_balance"));
                        mPref.set_recommend(dataObject.getString("recommend"));
                        mPref.set_broker_overview(dataObject.getString("broker_overview"));

                        mPref.set_bonus_title(dataObject.getString("bonus_title"));
                        mPref.set_bonus_subtitle(dataObject.getString("bonus_subtitle"));
                        mPref.set_bonus_description(dataObject.getString("bonus_description"));
                        mPref.set_bonus_button(dataObject.getString("bonus_button"));

                        mPref.set_top_trader_bonus_title(dataObject.getString("top_trader_bonus_title"));
                        mPref.set_timeframe(dataObject.getString("timeframe"));
                        mPref.set_simulator_success_deal_subtitle(dataObject.getString("simulator_success_deal_subtitle"));
                        mPref.set_simulator_success_deal_description(dataObject.getString("simulator_success_deal_description"));
                        mPref.set_simulator_success_btn_open_demo(dataObject.getString("simulator_success_btn_open_demo"));
                        mPref.set_simulator_success_btn_ok(dataObject.getString("simulator_success_btn_ok"));

                        mPref.set_beginner_bonus_title(dataObject.getString("beginner_bonus_title"));
                        mPref.set_beginner_bonus_subtitle(dataObject.getString("beginner_bonus_subtitle"));

                        // Settings and language menu labels, followed by the notification-language
                        // texts.
                        mPref.set_nav_settings(dataObject.getString("nav_settings"));
                        mPref.set_menu_language(dataObject.getString("menu_language"));

                        mPref.set_notification_language_title(dataObject.getString("notification_language_title"));
                        mPref.set_notification_language_summary(dataObject.getString("notification_language_summary"));
                        mPref.set_notification_language_dialog(dataObject.getString("notification_language_dialog"));
                        mPref.set_courses_time_watching(dataObject.getString("courses_time_watching"));

                        mPref.set_title_forex(dataObject.getString("title_forex"));
                        mPref.set_title_crypto(dataObject.getString("title_crypto"));
                        mPref.set_title_cfd(dataObject.getString("title_cfd"));
                        mPref.set_title_video(dataObject.getString("title_video"));
                        mPref.set_courses_lessons(dataObject.getString("courses_lessons"));

                        mPref.set_rating_new_title1(dataObject.getString("rating_new_title1"));
                        mPref.set_rating_new_title2(dataObject.getString("rating_new_title2"));
                        mPref.set_rating_new_description(dataObject.getString("rating_new_description"));
                        mPref.set_rating_new_ok(dataObject.getString("rating_new_ok"));
                        mPref.set_rating_new_cancel(dataObject.getString("rating_new_cancel"));

                        // Display names for the three currency types, then the chart type labels
                        // below.
                        mPref.set_currency_type_forex(dataObject.getString("currency_type_forex"));
                        mPref.set_currency_type_cfd(dataObject.getString("currency_type_cfd"));
                        mPref.set_currency_type_crypto(dataObject.getString("currency_type_crypto"));

                        mPref.set_chart_type(dataObject.getString("chart_type"));
                        mPref.set_chart_type_candlestick(dataObject.getString("chart_type_candlestick"));
                        // Reaching this last setter means every listed key was present and all
                        // strings were saved from this response.
                        mPref.set_chart_type_line(dataObject.getString("chart_type_line"));

                    } catch (JSONException e) {
                        // The parse failure is only printed. Strings saved before the failing key
                        // stay written, and no toast or report is sent for it.
                        e.printStackTrace();
                    }
                }
                // Runs after the try/catch, so this answer counts toward the three whether the
                // parse succeeded, failed partway, or the body was null.
                goToNextScreen();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As in the other two requests, only an error with a message shows the toast and
                // reports http_error.
                if (error != null && error.getMessage() != null) {
                    // As with the other files, a transport error saves nothing, so the strings
                    // from any earlier launch remain in use.
                    Toast.makeText(SplashScreen.this, "Server Error", Toast.LENGTH_LONG).show();
                    Log.e("myLogs", "Login Error: " + error.getMessage());

                    //reportError
                    Map<String, Object> eventAttributes = new HashMap<String, Object>();
                    // Label response_string_values separates this request's failures from content
                    // and tests in the http_error reports.
                    eventAttributes.put("url", "response_string_values");
                    eventAttributes.put("error_message", error.getMessage());
                    YandexMetrica.reportEvent("http_error", eventAttributes);
                }
                goToNextScreen();
            }
        }) {

            // Empty params as in the other two GET requests; no body is sent.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            // UTF-8 decoding as in the other two requests, which the translated text in this file
            // relies on.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    return Response.success(new String(response.data, "UTF-8"),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        // No caching, so changed strings on the server reach the app on the next launch.
        strReq.setShouldCache(false);

        // Same retry policy as the other two downloads, so all three can take about 46.5 seconds
        // at most before counting as errors.
        strReq.setRetryPolicy(new DefaultRetryPolicy(1500, 4, 1f));
        // Joins the queue under the shared tag; when this method is the one called first in
        // processRemoteConfigValues, it is queued before content and tests, though answers can
        // still arrive in any order.
        App.getInstance().addToRequestQueue(strReq, TAG_STRING_REQ);
    }


}
