package app.jalvolio.com.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Gives an activity resources in the app language: wrap() is meant for attachBaseContext, so the
 * layouts and strings of that activity resolve for newLocale whatever the device language is.
 */
public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    /**
     * Copies the context's configuration with newLocale as its only locale. The process default
     * locale is left as it is.
     */
    public static ContextWrapper wrap(Context context, Locale newLocale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(newLocale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(newLocale));
        }
        return new ContextWrapper(context.createConfigurationContext(configuration));
    }
}
