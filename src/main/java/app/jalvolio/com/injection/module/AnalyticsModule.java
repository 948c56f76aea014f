/*
 * Supplies the Firebase and Facebook analytics loggers, each built from the application-qualified
 * context and marked singleton so a component keeps one instance of each.
 */
package app.jalvolio.com.injection.module;

import android.content.Context;

import app.jalvolio.com.injection.qualifier.ApplicationContext;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module public class AnalyticsModule {
  @Provides @Singleton FirebaseAnalytics provideFirebaseAnalytics(@ApplicationContext Context context) {
    return FirebaseAnalytics.getInstance(context);
  }

  @Provides @Singleton AppEventsLogger provideFacebookAnalytics(@ApplicationContext Context context) {
    return AppEventsLogger.newLogger(context);
  }
}
