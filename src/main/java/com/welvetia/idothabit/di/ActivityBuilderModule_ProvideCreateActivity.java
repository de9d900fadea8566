/*
 * Lets Dagger inject HabitCreationActivity. A subcomponent with ActivityModule installed performs
 * the injection, and its factory is bound into the class-keyed injector map, so a lookup by the
 * running activity's class returns it.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.creation.HabitCreationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideCreateActivity.HabitCreationActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideCreateActivity {
  private ActivityBuilderModule_ProvideCreateActivity() {}

  /**
   * Exposes the subcomponent factory as a wildcard AndroidInjector.Factory, the value type the map
   * holds; a second binding under the same class key would stop the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(HabitCreationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HabitCreationActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface HabitCreationActivitySubcomponent extends AndroidInjector<HabitCreationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HabitCreationActivity> {}
  }
}
