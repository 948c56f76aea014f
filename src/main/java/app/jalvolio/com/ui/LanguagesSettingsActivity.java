/*
 * Hosts the language settings screen. It applies the saved language to the resources before
 * inflating the layout, and reports a screen event to both Yandex Metrica and Firebase Analytics.
 * It then titles the toolbar from a preference string and places LanguagesSettingsFragment in the
 * content frame, using matching slide animations when entering and leaving.
 */
package app.jalvolio.com.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.util.LanguageUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LanguagesSettingsActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private PreferencesHelper mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lang = LanguageUtil.getLanguage(this);
        final Locale locale = new Locale(lang);
        // Sets the process-wide default Locale and this activity's resource configuration before
        // setContentView, so the layout inflates with strings in the saved language.
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_languages_settings);
        // Called right after setContentView so this slide replaces the default entry transition.
        // The opposite pair is applied when leaving through Up.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        mPref = new PreferencesHelper(this);
        //firebase analytics
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Map<String, Object> eventParameters = new HashMap<>();
        // Both trackers receive an event named "screen" whose only parameter is the key "settings"
        // with an empty value.
        eventParameters.put("settings", "");
        YandexMetrica.reportEvent("screen", eventParameters);
        Bundle bundle = new Bundle();
        bundle.putString("settings", "");
        mFirebaseAnalytics.logEvent("screen", bundle);

        //set title of Action Bar
        String title = mPref.get_menu_language();

        //Setup the Toolbar
        mToolbar = findViewById(R.id.mToolbar);
        setSupportActionBar(mToolbar);

        //Add back arrow to Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        // getFragmentManager() is the platform manager, so LanguagesSettingsFragment must extend
        // the framework Fragment class, not the androidx one.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new LanguagesSettingsFragment())
                .commit();
    }

    //Setup Toolbar's Back arrow (Navigate UP)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Applied after onBackPressed so that the exit slides in the opposite direction to the
            // entry.
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
