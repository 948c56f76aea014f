package app.jalvolio.com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;

/**
 * Settings built in code: the language list and the two notification switches. Texts come from
 * preferences, like the rest of the translated interface.
 */
public class LanguagesSettingsFragment extends PreferenceFragment {

    /**
     * Languages the app has content for, as codes for the downloaded and bundled file names and
     * as names shown in the list, kept parallel.
     */
    private static final String[] LANGUAGE_VALUES = {"en", "ru", "de"};
    private static final String[] LANGUAGE_ENTRIES = {"English", "Русский", "Deutsch"};

    private PreferencesHelper mPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPref = new PreferencesHelper(getActivity());

        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(getActivity());
        setPreferenceScreen(preferenceScreen);

        // Persisted in the default preferences under the key LanguageUtil reads.
        ListPreference languagePreference = new ListPreference(getActivity());
        languagePreference.setKey(getString(R.string.pref_language_settings));
        languagePreference.setDefaultValue(getString(R.string.default_language));
        languagePreference.setEntries(LANGUAGE_ENTRIES);
        languagePreference.setEntryValues(LANGUAGE_VALUES);
        languagePreference.setTitle(mPref.get_notification_language_title());
        languagePreference.setSummary(mPref.get_notification_language_summary());
        languagePreference.setDialogTitle(mPref.get_notification_language_dialog());
        languagePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String language = (String) newValue;
                // Picking the current language again changes nothing.
                if (language.equals(((ListPreference) preference).getValue())) {
                    return false;
                }
                // The bundled content fallback reads this store, not the default preferences.
                mPref.set_language(language);
                restartApp();
                return true;
            }
        });
        preferenceScreen.addPreference(languagePreference);

        // The category is added to the screen before its switches, so they attach to the
        // hierarchy.
        PreferenceCategory notificationCategory = new PreferenceCategory(getActivity());
        notificationCategory.setTitle(mPref.get_notification_category());
        preferenceScreen.addPreference(notificationCategory);

        // The switches are not persisted by the framework: their flags live in the encrypted
        // preferences, written here explicitly.
        SwitchPreference bonusPreference = new SwitchPreference(getActivity());
        bonusPreference.setPersistent(false);
        bonusPreference.setTitle(mPref.get_notification_bonus_title());
        bonusPreference.setSummary(mPref.get_notification_bonus_summary());
        bonusPreference.setChecked(mPref.is_notification_bonus_enabled());
        bonusPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                mPref.set_notification_bonus_enabled((Boolean) newValue);
                return true;
            }
        });
        notificationCategory.addPreference(bonusPreference);

        SwitchPreference dealPreference = new SwitchPreference(getActivity());
        dealPreference.setPersistent(false);
        dealPreference.setTitle(mPref.get_notification_deal_title());
        dealPreference.setSummary(mPref.get_notification_deal_summary());
        dealPreference.setChecked(mPref.is_notification_closed_deal_enabled());
        dealPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                mPref.set_notification_closed_deal_enabled((Boolean) newValue);
                return true;
            }
        });
        notificationCategory.addPreference(dealPreference);
    }

    /**
     * Starts the app again from SplashScreen in a new task, so the documents and texts of the new
     * language are loaded.
     */
    private void restartApp() {
        Intent intent = new Intent(getActivity(), SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
