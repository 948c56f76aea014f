/*
 * Activity shown after a successful simulated deal, displaying the profit passed in the intent
 * together with translated title, description and button labels. The open-demo button logs the
 * click to two analytics services and opens a link read from preferences, with the current
 * language inserted; the close button finishes the activity with a zoom animation.
 * attachBaseContext applies the language from LanguageUtil to the activity's context before
 * onCreate runs.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.util.ContextWrapper;
import app.jalvolio.com.util.LanguageUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimulatorSuccessDealAds extends AppCompatActivity {
    PreferencesHelper mPref;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulator_success_deal_ads);
        mPref = new PreferencesHelper(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        /**
         * get data from the intent
         */
        double profit = getIntent().getDoubleExtra("profit", 0);

        /*
        get the translations of main string
         */
        String title = mPref.get_simulator_dialog_success_deal_title();
        String deal_profit = mPref.get_simulator_dialog_success_deal_profit();
        String description = mPref.get_simulator_dialog_success_deal_description();
        String open_demo = mPref.get_simulator_dialog_success_deal_button_open_demo();
        String close = mPref.get_simulator_dialog_success_deal_button_close();


        /**views of main xml**/
        TextView textSuccess = findViewById(R.id.textSuccess);
        TextView textDescription = findViewById(R.id.textDescription);
        TextView textProfit = findViewById(R.id.textProfit);
        TextView textProfitTitle = findViewById(R.id.textProfitTitle);

        Button btnOpenDemo = findViewById(R.id.btnOpenDemo);
        Button btnClose = findViewById(R.id.btnClose);

        /**
         * set the main data
         */
        textSuccess.setText(title);
        textDescription.setText(description);
        btnOpenDemo.setText(open_demo);
        btnClose.setText(close);
        textProfitTitle.setText(deal_profit);
        // The prefix is a fixed '+' whatever the sign of the value, so 25.5 shows as '+$25.5'.
        textProfit.setText("+$" + profit);


        /*
          button open demo account
         */
        btnOpenDemo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bundleBroker = new Bundle();
                bundleBroker.putString("name", "button_start_trade");
                // The same click is reported to both Firebase Analytics and Yandex Metrica, under
                // the event 'broker_clicks' with the name 'button_start_trade'.
                mFirebaseAnalytics.logEvent("broker_clicks", bundleBroker);

                Map<String, Object> startTrade = new HashMap<String, Object>();
                startTrade.put("name", "button_start_trade");
                YandexMetrica.reportEvent("broker_clicks", startTrade);


                /* get the current language and put it into the link */
                PreferenceManager.getDefaultSharedPreferences(SimulatorSuccessDealAds.this);
                String deviceLanguage = LanguageUtil.getLanguage(SimulatorSuccessDealAds.this);

                String link_broker = mPref.get_link_start_trade_under_chart();
                // The stored link is a template: each '{language}' is replaced with the current
                // language code, and a template without that token is opened unchanged.
                link_broker = link_broker.replace("{language}", deviceLanguage);
                final Intent intentWebsite = new Intent(Intent.ACTION_VIEW, Uri.parse(link_broker));
                // Opens the URI in whatever app handles ACTION_VIEW for it; this activity stays
                // open beneath it.
                startActivity(intentWebsite);
            }
        });


        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                SimulatorSuccessDealAds.this.finish();
                // The custom exit animation is set right after finish, so it applies to this
                // closing transition.
                overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_out);
            }
        });
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        PreferenceManager.getDefaultSharedPreferences(newBase);
        String deviceLanguage = LanguageUtil.getLanguage(newBase);
        // Wraps the base context with the chosen locale before any resources load, so the layouts
        // and strings in this activity use that language.
        super.attachBaseContext(ContextWrapper.wrap(newBase, new Locale(deviceLanguage)));
    }
}
