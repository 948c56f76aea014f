/*
 * Shows a broker page inside a WebView, titled with a string read from preferences. The page
 * source is also a preference value: text that starts with "http" is loaded as a URL, and any
 * other text is rendered as inline HTML. A loader layout covers the content until the WebView
 * reports that the page has finished, and each link the user taps is first passed to Util's
 * override check.
 */
package app.jalvolio.com.ui;

import android.content.Context;
import android.os.Bundle;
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class BrokerActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created at the start of onCreate because both the toolbar title and showContent read from
     * it.
     */
    PreferencesHelper mPref;
    private WebView mWebView;
    private LinearLayout linLoader, linMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker);
        mPref = new PreferencesHelper(this);

        String title = mPref.get_simulator_bottom_broker();
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(title);

        //Setup interactivity with the Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Get Firebase Instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        linMain = findViewById(R.id.linMain);
        linLoader = findViewById(R.id.linLoader);

        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Content starts hidden behind the loader and only onPageFinished swaps them, so the
        // loader stays up until a page load completes.
        linMain.setVisibility(View.GONE);
        linLoader.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, so Util alone
                // decides whether a link stays in this view.
                return new Util(BrokerActivity.this).shouldOverrideWebViewLink(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                linMain.setVisibility(View.VISIBLE);
                linLoader.setVisibility(View.GONE);
            }
        });

        // Called last, so the WebViewClient is already attached when the first load starts and its
        // onPageFinished can swap the loader away.
        showContent();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. Wrapping the base context with a Locale for the saved language
        // makes this activity resolve its resources in that language.
        String lang = LanguageUtil.getLanguage(newBase);
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(lang)));
    }

    private void showContent() {
        String page_url = mPref.get_overview_broker_webview();
        if (page_url.startsWith("http") || page_url.startsWith("https")) {
            mWebView.loadUrl(page_url);
        } else {
            // The preference string itself becomes the HTML document, decoded as UTF-8, with empty
            // base and history URLs.
            mWebView.loadDataWithBaseURL("", page_url, "text/html", "UTF-8", "");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar Up arrow behaves like the system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
