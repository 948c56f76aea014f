/*
 * Declares the app-wide singleton graph built from the application and analytics modules. It
 * exposes the context, application, preferences helper and both analytics loggers to dependent
 * components and to the App instance.
 */
package app.jalvolio.com.injection.component;

import android.app.Application;
import android.content.Context;

import app.jalvolio.com.App;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.injection.module.AnalyticsModule;
import app.jalvolio.com.injection.module.ApplicationModule;
import app.jalvolio.com.injection.qualifier.ApplicationContext;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Component;

import javax.inject.Singleton;

//
//  Component that provides Application Context.
//
@Singleton @Component(modules = {
    ApplicationModule.class, AnalyticsModule.class
})
public interface ApplicationComponent {

  // Returns the Context bound under the ApplicationContext qualifier, not an activity one.
  @ApplicationContext Context context();

  Application application();

  PreferencesHelper preferencesHelper();

  FirebaseAnalytics firebaseAnalytics();

  AppEventsLogger appEventsLogger();

  // Entry point for filling the App object's injectable members.
  void inject(App appApplication);
}
