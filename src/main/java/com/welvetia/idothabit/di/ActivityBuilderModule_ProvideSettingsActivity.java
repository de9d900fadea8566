/*
 * Wires SettingsActivity into Dagger injection. A subcomponent that installs ActivityModule fills
 * the activity's dependencies, and its factory is bound into the injector map under
 * SettingsActivity's class key.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.settings.SettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideSettingsActivity {
  private ActivityBuilderModule_ProvideSettingsActivity() {}

  /**
   * The parameter is the subcomponent's own factory; Binds only retypes it as the generic factory
   * the map stores, without any extra object.
   */
  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsActivity> {}
  }
}
