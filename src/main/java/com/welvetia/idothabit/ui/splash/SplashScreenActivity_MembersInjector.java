/*
 * Injects a SplashScreenActivity in three steps: the Android injector field of
 * DaggerAppCompatActivity, the preferencesHelper field declared in BaseActivity, and the
 * activity's own preferencesHelper field. The two PreferencesHelper providers are kept apart, one
 * for each declaring class. The subclass field of the same name is therefore filled on its own,
 * and both fields may hold the same object if the providers return a shared instance.
 */
package com.welvetia.idothabit.ui.splash;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Feeds SplashScreenActivity's own field, which hides the field of the same name in
   * BaseActivity.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  public SplashScreenActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    return new SplashScreenActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, preferencesHelperProvider2);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Fields are set from the top of the class hierarchy down: the dagger base first, then
    // BaseActivity, then this class.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
  }

  public static void injectPreferencesHelper(SplashScreenActivity instance,
      PreferencesHelper preferencesHelper) {
    // Writes the subclass field, which is the one onCreate reads; the BaseActivity field is set
    // separately.
    instance.preferencesHelper = preferencesHelper;
  }
}
