package app.jalvolio.com.injection.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.jalvolio.com.injection.qualifier.ActivityContext;

import dagger.Provides;

/**
 * Provides the Fragment a FragmentComponent is created for, its Activity and, under
 * @ActivityContext, that Activity as a Context. The Activity is read when asked for, so the
 * fragment must be attached by then.
 */
@dagger.Module public class FragmentModule {
  private Fragment mFragment;

  public FragmentModule(Fragment fragment) {
    mFragment = fragment;
  }

  @Provides Fragment provideFragment() {
    return mFragment;
  }

  @Provides Activity provideActivity() {
    return mFragment.getActivity();
  }

  @Provides @ActivityContext Context provideContext() {
    return mFragment.getActivity();
  }
}
