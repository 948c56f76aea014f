package app.jalvolio.com.injection.component;

import app.jalvolio.com.injection.module.FragmentModule;
import app.jalvolio.com.injection.scope.PerFragment;
import app.jalvolio.com.ui.MainFragment;

import dagger.Subcomponent;

//
//  Component for creating instances in according to Fragment lifecycle.
//
@PerFragment @Subcomponent(modules = FragmentModule.class) public interface FragmentComponent {

  /**
   * Each fragment type needs its own inject overload here, because injection goes by the declared
   * type.
   */
  void inject(MainFragment mainFragment);
}
