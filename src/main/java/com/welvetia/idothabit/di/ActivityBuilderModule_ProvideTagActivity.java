/*
 * Lets Dagger inject TagActivity. It declares a subcomponent with ActivityModule installed and
 * binds that subcomponent's factory into the injector map under the TagActivity class key.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.tag.TagActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvideTagActivity.TagActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideTagActivity {
  private ActivityBuilderModule_ProvideTagActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TagActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TagActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface TagActivitySubcomponent extends AndroidInjector<TagActivity> {
    /**
     * The create method takes the TagActivity instance and returns the subcomponent that injects
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TagActivity> {}
  }
}
