/*
 * Fills a GeneralSettingsFragment's dependencies from two providers: the Android injector field on
 * the base preference fragment, and the fragment's own preferencesHelper field. Each injectMembers
 * call asks the providers for a value, so whether instances are shared depends on how those
 * providers are bound.
 */
package com.welvetia.idothabit.ui.settings.fragment;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.ui.base.DaggerPreferenceFragmentCompat_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GeneralSettingsFragment_MembersInjector implements MembersInjector<GeneralSettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public GeneralSettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<GeneralSettingsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new GeneralSettingsFragment_MembersInjector(androidInjectorProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(GeneralSettingsFragment instance) {
    // The base class field is set first, then the subclass field.
    DaggerPreferenceFragmentCompat_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Static so the helper can be assigned without a MembersInjector instance; it writes the
   * package-private field directly.
   */
  public static void injectPreferencesHelper(GeneralSettingsFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
