/*
 * Makes ArchiveActivity injectable. It declares a subcomponent that injects ArchiveActivity using
 * ActivityModule, and binds that subcomponent's factory into the injector map under
 * ArchiveActivity's class key, where the dispatching injector finds it.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.archive.ArchiveActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideArchiveActivity.ArchiveActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideArchiveActivity {
  /**
   * The private constructor keeps the module from being instantiated; Dagger uses only its
   * abstract binding and subcomponent declaration.
   */
  private ActivityBuilderModule_ProvideArchiveActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ArchiveActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ArchiveActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface ArchiveActivitySubcomponent extends AndroidInjector<ArchiveActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ArchiveActivity> {}
  }
}
