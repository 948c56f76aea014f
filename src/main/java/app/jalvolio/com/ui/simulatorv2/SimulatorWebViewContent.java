/*
 * Shows the simulator's broker tab. It sets the toolbar title, hides the page behind a loader,
 * then loads the stored broker value into a WebView, either as a URL or as inline HTML. The
 * WebViewClient shows the page again once loading finishes, and lets Util decide on each clicked
 * link. The views and the client must be ready before showContent runs, because loading starts
 * there.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.util.Util;

/**
 * The simulator's broker tab: shows the simulator_broker_webview value in a WebView, with a loader
 * displayed until the page has finished loading.
 */
public class SimulatorWebViewContent extends Fragment {

    private PreferencesHelper mPref;
    private LinearLayout linMain, linLoader;
    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_simulator_webview_content, container, false);
        mPref = new PreferencesHelper(getActivity());

        String title = mPref.get_simulator_bottom_broker();
        ((SimulatorActivity) getActivity()).setTitleToolbar(title);

        linMain = rootView.findViewById(R.id.linMain);
        linLoader = rootView.findViewById(R.id.linLoader);
        mWebView = rootView.findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // The page stays hidden behind the loader until onPageFinished swaps them.
        linMain.setVisibility(View.GONE);
        linLoader.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A new Util is made for each link. Returning true keeps the WebView from loading
                // the url; false lets it load as usual.
                return new Util(getActivity()).shouldOverrideWebViewLink(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                linMain.setVisibility(View.VISIBLE);
                linLoader.setVisibility(View.GONE);
            }
        });

        showContent();

        return rootView;
    }

    private void showContent() {
        String page_url = mPref.get_simulator_broker_webview();
        // Any value that begins with "http" is loaded as a page. Other text, such as "<p>Hi</p>",
        // is rendered as an HTML string.
        if (page_url.startsWith("http") || page_url.startsWith("https")) {
            mWebView.loadUrl(page_url);
        } else {
            mWebView.loadDataWithBaseURL("", page_url, "text/html", "UTF-8", "");
        }
    }
}
