/*
 * Adapts AnalyticsModule.provideFacebookAnalytics to the provider interface. The instance form
 * pulls the context from a Provider on each get(), while the static proxy takes a ready Context.
 * Both forms reject a null result with a NullPointerException.
 */
package app.jalvolio.com.injection.module;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFacebookAnalyticsFactory
    implements Factory<AppEventsLogger> {
  private final AnalyticsModule module;

  /**
   * Read only inside get(), not at construction.
   */
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideFacebookAnalyticsFactory(
      AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppEventsLogger get() {
    // Every get() builds a new logger; caching is left to a wrapper such as DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideFacebookAnalytics(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsModule_ProvideFacebookAnalyticsFactory create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideFacebookAnalyticsFactory(module, contextProvider);
  }

  /** Proxies {@link AnalyticsModule#provideFacebookAnalytics(Context)}. */
  public static AppEventsLogger provideFacebookAnalytics(
      AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideFacebookAnalytics(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
