/*
 * Registers GeneralStatActivity for injection. A subcomponent built with ActivityModule injects
 * the activity, and its factory is bound into the injector map under the GeneralStatActivity class
 * key.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.stat.GeneralStatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideGeneralStatActivity.GeneralStatActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideGeneralStatActivity {
  private ActivityBuilderModule_ProvideGeneralStatActivity() {}

  @Binds
  @IntoMap
  @ClassKey(GeneralStatActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GeneralStatActivitySubcomponent.Factory builder);

  /**
   * Extending AndroidInjector gives the subcomponent a single inject method that fills the
   * activity's injected fields and methods from the subcomponent's bindings and those of its
   * parent.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface GeneralStatActivitySubcomponent extends AndroidInjector<GeneralStatActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GeneralStatActivity> {}
  }
}
