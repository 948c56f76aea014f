/*
 * Declares a component that depends on ApplicationComponent and creates activity and fragment
 * subcomponents, each from the module the caller passes in.
 */
package app.jalvolio.com.injection.component;

import app.jalvolio.com.injection.module.ActivityModule;
import app.jalvolio.com.injection.module.FragmentModule;
import app.jalvolio.com.injection.scope.ConfigPersistent;

import dagger.Component;

//
//  Component that survives rotation.
//
@ConfigPersistent @Component(dependencies = ApplicationComponent.class)
public interface ConfigPersistentComponent {

  /**
   * Each call supplies its own ActivityModule for the returned subcomponent.
   */
  ActivityComponent activityComponent(ActivityModule activityModule);

  FragmentComponent fragmentComponent(FragmentModule fragmentModule);
}
