/*
 * Builds and shows a dialog that only its close button can dismiss, displaying the stored ad
 * banner in a WebView. Taps on links inside the page are handed to Util, which decides whether the
 * WebView loads them itself.
 */
package app.jalvolio.com.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.util.Util;

public class InterstitialDialog {

    public static void showDialog(final Context context) {
        PreferencesHelper mPref = new PreferencesHelper(context);
        final String banner = mPref.get_ads_banner();

        final Dialog dialog = new Dialog(context, R.style.You_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close it; only btnClose dismisses the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.interstitial_dialog);

        WebView webView = dialog.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The banner is either a link to load or raw HTML markup
        if (banner.startsWith("http") || banner.startsWith("https")) {
            webView.loadUrl(banner);
        } else {
            webView.loadDataWithBaseURL("", "" + banner, "text/html", "UTF-8", "");
        }

        Button btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Returning true keeps the WebView from loading the link itself, so Util's answer controls
        // where tapped links go.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return new Util(context).shouldOverrideWebViewLink(url);
            }

        });

        dialog.show();
    }

}
