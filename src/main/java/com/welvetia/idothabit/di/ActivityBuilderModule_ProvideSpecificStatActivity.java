/*
 * Registers SpecificStatActivity for injection. It declares a subcomponent with ActivityModule
 * installed and binds the subcomponent's factory into the injector map keyed by the
 * SpecificStatActivity class, which the dispatching injector uses when the activity injects
 * itself.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.stat.SpecificStatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideSpecificStatActivity.SpecificStatActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideSpecificStatActivity {
  private ActivityBuilderModule_ProvideSpecificStatActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SpecificStatActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SpecificStatActivitySubcomponent.Factory builder);

  /**
   * The inject method inherited from AndroidInjector is typed to SpecificStatActivity, so this
   * subcomponent cannot inject any other class.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface SpecificStatActivitySubcomponent extends AndroidInjector<SpecificStatActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpecificStatActivity> {}
  }
}
