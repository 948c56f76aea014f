/*
 * Displays an HTML page stored in preferences inside a WebView, under a toolbar whose title also
 * comes from preferences. onCreate hides the main layout and shows a loader, then installs the
 * WebView client before showContent loads the HTML, so the page-finished callback can swap the two
 * views back. attachBaseContext applies the saved language before any resources are loaded.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.util.ContextWrapper;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.Util;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class BrokerActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private FirebaseAnalytics mFirebaseAnalytics;
    private PreferencesHelper mPref;
    private LinearLayout linMain, linLoader;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker);
        mPref = new PreferencesHelper(this);
        String titleBottom = mPref.get_simulator_bottom_broker();

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(titleBottom);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppEventsLogger.newLogger(this);

        linMain = findViewById(R.id.linMain);
        linLoader = findViewById(R.id.linLoader);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
        mWebView.setWebChromeClient(new WebChromeClient());
        linMain.setVisibility(View.GONE);
        linLoader.setVisibility(View.VISIBLE);

        // Installed before showContent runs so that onPageFinished is already attached when the
        // HTML load completes; without it the loader would stay on screen.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView not to navigate by itself, so how each tapped
                // link is handled rests entirely on Util's answer.
                return new Util(BrokerActivity.this).shouldOverrideWebViewLink(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Content is revealed only after the page has rendered; a repeat call only sets
                // the same state again.
                linMain.setVisibility(View.VISIBLE);
                linLoader.setVisibility(View.GONE);
            }
        });
        showContent();
    }

    private void showContent() {
        String html = mPref.get_simulator_tab_content();
        // The HTML is passed as a string rather than fetched from a URL, so only resources the
        // markup itself references are loaded.
        mWebView.loadDataWithBaseURL("", html, "text/html","UTF-8", "");
    }

    @Override
    protected void attachBaseContext(Context base) {
        String lang;
        PreferenceManager.getDefaultSharedPreferences(base);
        lang = LanguageUtil.getLanguage(base);
        // Wrapping happens here, before onCreate, so the layout and strings inflated later already
        // use the chosen locale.
        super.attachBaseContext(ContextWrapper.wrap(base, new Locale(lang)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //use `android.R.id.home`
            case android.R.id.home:
                // The toolbar's up arrow behaves like the system back button rather than relying
                // on a declared parent activity.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
