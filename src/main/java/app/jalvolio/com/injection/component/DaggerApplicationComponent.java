/*
 * Implements ApplicationComponent. A Builder collects the modules, and the constructor stores the
 * application module and wires the providers once. The context and application are read from the
 * module on every call, and the preferences helper is rebuilt on every call. The two analytics
 * loggers are created on first request and then reused for the component's lifetime.
 */
package app.jalvolio.com.injection.component;

import android.app.Application;
import android.content.Context;

import app.jalvolio.com.App;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.injection.module.AnalyticsModule;
import app.jalvolio.com.injection.module.AnalyticsModule_ProvideFacebookAnalyticsFactory;
import app.jalvolio.com.injection.module.AnalyticsModule_ProvideFirebaseAnalyticsFactory;
import app.jalvolio.com.injection.module.ApplicationModule;
import app.jalvolio.com.injection.module.ApplicationModule_ProvideApplicationFactory;
import app.jalvolio.com.injection.module.ApplicationModule_ProvideContextFactory;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Unscoped: each get() asks the application module for its context again; both analytics
   * factories read from it.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached wrapper: the first get() builds the FirebaseAnalytics instance, and later calls return
   * that same object.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Same caching as the Firebase provider, holding one AppEventsLogger.
   */
  private Provider<AppEventsLogger> provideFacebookAnalyticsProvider;

  /**
   * Used by the direct accessors, which call the module without going through a provider.
   */
  private final ApplicationModule applicationModule;

  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam, AnalyticsModule analyticsModuleParam) {

    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam, analyticsModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final AnalyticsModule analyticsModuleParam) {
    // Must be assigned first: the factories below capture this field's current value, so a null
    // here would make their get() fail.
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
    // DoubleCheck supplies the singleton behaviour the module declares: its first get() runs the
    // factory under a lock and stores the result.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideFirebaseAnalyticsFactory.create(
                analyticsModuleParam, provideContextProvider));
    this.provideFacebookAnalyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideFacebookAnalyticsFactory.create(
                analyticsModuleParam, provideContextProvider));
  }

  @Override
  public Context context() {
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  @Override
  public Application application() {
    return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    // Unscoped, so every call returns a new PreferencesHelper built on the application context.
    return new PreferencesHelper(
        ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
  }

  @Override
  public FirebaseAnalytics firebaseAnalytics() {
    return provideFirebaseAnalyticsProvider.get();
  }

  @Override
  public AppEventsLogger appEventsLogger() {
    return provideFacebookAnalyticsProvider.get();
  }

  @Override
  public void inject(App appApplication) { }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module fails here with NullPointerException rather than later in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Example: builder().applicationModule(m).build() succeeds and gets a fresh AnalyticsModule,
     * while builder().build() throws IllegalStateException naming ApplicationModule.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerApplicationComponent(applicationModule, analyticsModule);
    }
  }
}
