/*
 * Wires DetailsActivity into Dagger's Android injection. It declares a dedicated subcomponent with
 * ActivityModule installed and places that subcomponent's factory into the injector map keyed by
 * the DetailsActivity class.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.details.DetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideDetailsActivity.DetailsActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideDetailsActivity {
  private ActivityBuilderModule_ProvideDetailsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DetailsActivitySubcomponent.Factory builder);

  /**
   * The factory's create call receives the activity instance itself, which then becomes a binding
   * that ActivityModule's providers can depend on inside this subcomponent.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface DetailsActivitySubcomponent extends AndroidInjector<DetailsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DetailsActivity> {}
  }
}
