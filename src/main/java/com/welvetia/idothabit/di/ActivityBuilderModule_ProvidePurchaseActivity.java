/*
 * Lets Dagger inject PurchaseActivity. A subcomponent using ActivityModule carries out the
 * injection, and its factory is bound into the injector map under the PurchaseActivity class key
 * so the dispatching injector can find it.
 */
package com.welvetia.idothabit.di;

import com.welvetia.idothabit.di.modules.ActivityModule;
import com.welvetia.idothabit.ui.purchase.activity.PurchaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvidePurchaseActivity {
  private ActivityBuilderModule_ProvidePurchaseActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PurchaseActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PurchaseActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface PurchaseActivitySubcomponent extends AndroidInjector<PurchaseActivity> {
    /**
     * Dagger implements this factory; a new subcomponent is created from it each time a
     * PurchaseActivity instance is injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PurchaseActivity> {}
  }
}
