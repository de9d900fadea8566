/*
 * Registers ReminderActivity with Dagger's Android injection. A subcomponent that installs
 * ActivityModule injects the activity, and its factory is stored in the class-keyed injector map
 * under ReminderActivity.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.reminder.ReminderActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideReminderActivity.ReminderActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideReminderActivity {
  private ActivityBuilderModule_ProvideReminderActivity() {}

  /**
   * IntoMap with ClassKey adds this one entry to the shared map rather than replacing it, so every
   * registered activity contributes its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ReminderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReminderActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface ReminderActivitySubcomponent extends AndroidInjector<ReminderActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReminderActivity> {}
  }
}
