package app.jalvolio.com.injection.module;

import android.app.Activity;
import android.content.Context;

import app.jalvolio.com.injection.qualifier.ActivityContext;

import dagger.Provides;

/**
 * Provides the Activity an ActivityComponent is created for and, under @ActivityContext, the same
 * object as a Context.
 */
@dagger.Module public class ActivityModule {

  private Activity mActivity;

  public ActivityModule(Activity activity) {
    mActivity = activity;
  }

  @Provides Activity provideActivity() {
    return mActivity;
  }

  @Provides @ActivityContext Context provideContext() {
    return mActivity;
  }
}
