/*
 * Makes SearchActivity injectable. It declares a subcomponent with ActivityModule installed and
 * binds its factory into the injector map keyed by the SearchActivity class, where the dispatching
 * injector looks it up.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.search.SearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideSearchActivity.SearchActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideSearchActivity {
  private ActivityBuilderModule_ProvideSearchActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SearchActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchActivitySubcomponent.Factory builder);

  /**
   * The subcomponent sees ActivityModule's bindings plus everything from the parent component that
   * includes this module.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchActivity> {}
  }
}
