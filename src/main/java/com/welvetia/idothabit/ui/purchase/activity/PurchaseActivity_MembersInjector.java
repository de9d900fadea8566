/*
 * Dagger members injector for PurchaseActivity. create wraps three providers, and injectMembers
 * takes one instance from each and writes it into the activity's Android injector and its two
 * preferences fields. The static injectPreferencesHelper writes only the subclass field, so it can
 * also be called on its own with any PreferencesHelper.
 */
package com.welvetia.idothabit.ui.purchase.activity;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects the Android injector and BaseActivity's preferencesHelper, then this class's own
 * preferencesHelper field, which hides the base class field of the same name.
 */
public final class PurchaseActivity_MembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Feeds only PurchaseActivity's own field. Whether it hands out the same instance as
   * preferencesHelperProvider depends on the binding's scope, which this class does not decide.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  public PurchaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
  }

  public static MembersInjector<PurchaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    return new PurchaseActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, preferencesHelperProvider2);
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // Fields are filled from the base class down: the Android injector first, then BaseActivity's
    // field, then the subclass field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
  }

  public static void injectPreferencesHelper(PurchaseActivity instance,
      PreferencesHelper preferencesHelper) {
    // Assigns the package-private field directly, which works because this injector sits in the
    // activity's package.
    instance.preferencesHelper = preferencesHelper;
  }
}
