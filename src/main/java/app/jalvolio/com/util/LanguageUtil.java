/*
 * Reads the chosen language from the default shared preferences, keyed by a string resource, and
 * falls back to the default-language resource when none is set.
 */
package app.jalvolio.com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.jalvolio.com.R;

public class LanguageUtil {

    public static String getLanguage(Context mContext){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return sharedPrefs.getString(mContext.getString(R.string.pref_language_settings), mContext.getString(R.string.default_language));
    }


}
