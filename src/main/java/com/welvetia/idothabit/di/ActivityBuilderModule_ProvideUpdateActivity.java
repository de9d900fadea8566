/*
 * Registers HabitModificationActivity for injection. A subcomponent that installs ActivityModule
 * fills its dependencies, and its factory is bound into the class-keyed injector map under
 * HabitModificationActivity, which the dispatching injector consults when the activity asks to be
 * injected.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.modification.HabitModificationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideUpdateActivity.HabitModificationActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideUpdateActivity {
  private ActivityBuilderModule_ProvideUpdateActivity() {}

  /**
   * The key is the activity class, not the method name, so lookups depend only on
   * HabitModificationActivity being the exact runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(HabitModificationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HabitModificationActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface HabitModificationActivitySubcomponent extends AndroidInjector<HabitModificationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HabitModificationActivity> {}
  }
}
