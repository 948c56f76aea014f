/*
 * Implements ConfigPersistentComponent. A Builder requires an ApplicationComponent before build,
 * and the built component hands out activity and fragment subcomponents on demand. Each factory
 * call null-checks its module and returns a fresh inner instance, so nothing is cached between
 * calls.
 */
package app.jalvolio.com.injection.component;

import app.jalvolio.com.injection.module.ActivityModule;
import app.jalvolio.com.injection.module.FragmentModule;
import app.jalvolio.com.ui.LessonsListActivity;
import app.jalvolio.com.ui.MainActivity;
import app.jalvolio.com.ui.MainFragment;

import dagger.internal.Preconditions;

public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  private DaggerConfigPersistentComponent(ApplicationComponent applicationComponentParam) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    // A null module throws NullPointerException before any subcomponent is created.
    Preconditions.checkNotNull(activityModule);
    // No caching: two calls give two distinct ActivityComponentImpl objects.
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
    Preconditions.checkNotNull(fragmentModule);
    return new FragmentComponentImpl(fragmentModule);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * There is no default here: skipping applicationComponent(...) makes build throw
     * IllegalStateException.
     */
    public ConfigPersistentComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigPersistentComponent(applicationComponent);
    }
  }

  /**
   * Inner, non-static class, so each instance is tied to the component that created it.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private ActivityComponentImpl(ActivityModule activityModuleParam) {
    }

    @Override
    public void inject(MainActivity mainActivity) {
    }

    @Override
    public void inject(LessonsListActivity lessonsListActivity) {
    }
  }

  private final class FragmentComponentImpl implements FragmentComponent {
    private FragmentComponentImpl(FragmentModule fragmentModuleParam) {
    }

    @Override
    public void inject(MainFragment mainFragment) {
    }
  }
}
