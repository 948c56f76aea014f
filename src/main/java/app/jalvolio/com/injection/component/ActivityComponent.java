/*
 * Declares the per-activity injection graph: built from an ActivityModule, it offers one inject
 * entry point for each of the two activity types it serves.
 */
package app.jalvolio.com.injection.component;

import app.jalvolio.com.injection.module.ActivityModule;
import app.jalvolio.com.injection.scope.PerActivity;
import app.jalvolio.com.ui.LessonsListActivity;
import app.jalvolio.com.ui.MainActivity;

import dagger.Subcomponent;

//
//  Component for creating instances in according to Activity lifecycle.
//
@PerActivity
@Subcomponent(modules = ActivityModule.class) public interface ActivityComponent {
  /**
   * Fills the injectable members of the given MainActivity from this graph.
   */
  void inject(MainActivity mainActivity);

  void inject(LessonsListActivity lessonsListActivity);
}
