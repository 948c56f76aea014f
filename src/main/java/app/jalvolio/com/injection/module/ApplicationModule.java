package app.jalvolio.com.injection.module;

import android.app.Application;
import android.content.Context;

import app.jalvolio.com.injection.qualifier.ApplicationContext;

import dagger.Provides;

/**
 * Provides the Application and, under @ApplicationContext, the same object as a Context. Both are
 * unscoped: each request returns the instance the module was built with.
 */
@dagger.Module public class ApplicationModule {
  private final Application mApplication;

  public ApplicationModule(Application application) {
    mApplication = application;
  }

  @Provides Application provideApplication() {
    return mApplication;
  }

  @Provides @ApplicationContext Context provideContext() {
    return mApplication;
  }
}
